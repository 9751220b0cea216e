/*
 * Maps a company's salary-update record to table ATUALIZACAO_SALARIAL through JPA property access:
 * each annotated getter is a column or relation, and Hibernate fills state through the matching
 * setters. The record holds two child lists, items and colaborador salaries. Saving, merging,
 * refreshing and deleting the record carries through to both lists, while the child rows hold the
 * foreign key back to it. A timestamp version column guards against concurrent edits, and equality
 * and hashing rest only on the generated identificador. The class-level annotations expose it to
 * the query finder and report tooling under the given display names.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;
import selverio.constants.ConstantsAtualizacaoSalarial;
import selverio.tools.DateUtil;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "ATUALIZACAO_SALARIAL")
@QueryClassFinder(name = "Atualização Salarial")
@DinamycReportClass(name = "Atualização Salarial")
public class AtualizacaoSalarial implements Serializable{

	private Long identificador;
	private Empresa empresa;
	private Date dataCadastro;			
	private Date periodo; 
	private List<ItemAtualizacaoSalarial> itensAtualizacaoSalarial;
	private Timestamp dataAtualizacao;
	private String descricao;
	private List<ColaboradorSalario> colaboradoresSalario;
	private TipoAlteracaoSalarial tipoAlteracaoSalarial;
	private String observacao;
	/**
	 * New records start with the INFORMAR_PERCENTUAL constant. Because mapping goes through
	 * setters, loading a row overwrites this with the stored value, including null.
	 */
	private Short informarValorPercentual = ConstantsAtualizacaoSalarial.INFORMAR_PERCENTUAL;
	private Date periodoDataBase;
	private Short filtroAtualizacao;
	
	/**
	 * Both child lists start empty, so callers can add to them before the first save without a
	 * null check. filtroAtualizacao gets the LIMITE_SALARIO constant the same way
	 * informarValorPercentual gets its default.
	 */
	public AtualizacaoSalarial(){
		this.itensAtualizacaoSalarial = new ArrayList<ItemAtualizacaoSalarial>();	
		this.colaboradoresSalario = new ArrayList<ColaboradorSalario>();
		this.filtroAtualizacao = ConstantsAtualizacaoSalarial.LIMITE_SALARIO;
	}
	
	@Transient
	public Long getChavePrimaria() {
		return identificador;
	}
	
	/**
	 * The id comes from the GEN_ATUALIZACAO_SALARIAL sequence and stays null until the record is
	 * persisted, which is the case equals tests for.
	 */
	@Id
	@Column(name = "ID_ATUALIZACAO_SALARIAL")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATUALIZACAO_SALARIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Lazy relation: the Empresa is a proxy that loads on first access, and that access needs an
	 * open session.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_atu_sal_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}
	
	@Column(name = "DATA_CADASTRO")
	@Temporal(value = TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * Hibernate sets this timestamp on each update and checks it in the update's WHERE clause.
	 * Saving a copy whose timestamp is older than the row's fails with an optimistic locking error
	 * instead of overwriting the newer data.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}
	
	/**
	 * The mapping requires a value here and limits it to 100 characters.
	 */
	@Column(name = "DESCRICAO", nullable = false, length = 100)
	@DinamycReportMethods(name = "Descrição")
	public String getDescricao() {
		return descricao;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@DinamycReportMethods(name = "Empresa")
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Override
	public String toString() {
		// An unsaved record shows null as its identificador; periodo is shown as dd/MM/yyyy.
		return identificador + " " + descricao + " " + DateUtil.dateToStr(periodo, "dd/MM/yyyy").toString();
	}
	
	@Override
	public boolean equals(Object other) {
		if(this == other)
			return true;
		if(!(other instanceof AtualizacaoSalarial))
			return false;
		AtualizacaoSalarial castOther = (AtualizacaoSalarial) other;
		// Unsaved instances (null identificador) never equal another, so two new records are never
		// merged in a set; one compared with itself still returns true.
		if(castOther.getIdentificador() == null)
			return false;
		// Otherwise the two are equal only when both ids match; an unsaved this compared with a
		// saved other sets null against a value and gives false.
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Consistent with equals because it uses the id alone. Every unsaved instance shares the
		// hash of a null id, and the hash changes once the id is assigned.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
	
	@Column(name = "PERIODO_ATUALIZACAO_SALARIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Período") })
	@Temporal(value = TemporalType.DATE)
	@DinamycReportMethods(name = "Período")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}
	
	/**
	 * mappedBy makes the item's atualizacaoSalarial property the owning side, so each item must
	 * point back to this record or its foreign key is written empty. CascadeType.ALL carries
	 * persist, merge, remove and refresh to the items, and FetchMode.SELECT loads them with a
	 * separate query on first access.
	 */
	@OneToMany(targetEntity=ItemAtualizacaoSalarial.class, cascade=CascadeType.ALL, mappedBy="atualizacaoSalarial")
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name="Item Atualização Salarial")
	public List<ItemAtualizacaoSalarial> getItensAtualizacaoSalarial(){
		return itensAtualizacaoSalarial;
	}

	/**
	 * Stores the given list itself; Hibernate also calls this setter to install its own collection
	 * when loading.
	 */
	public void setItensAtualizacaoSalarial(List<ItemAtualizacaoSalarial> atualizacoesSalariais) {
		this.itensAtualizacaoSalarial = atualizacoesSalariais;
	}
	
	
	/**
	 * Same ownership and cascade as the item list: each ColaboradorSalario must reference this
	 * record through atualizacaoSalarial, and removing this record removes them too.
	 */
	@OneToMany(targetEntity=ColaboradorSalario.class, cascade=CascadeType.ALL, mappedBy="atualizacaoSalarial")
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name="Colaboradores Salário")
	public List<ColaboradorSalario> getColaboradoresSalario() {
		return colaboradoresSalario;
	}

	public void setColaboradoresSalario(List<ColaboradorSalario> colaboradoresSalario) {
		this.colaboradoresSalario = colaboradoresSalario;
	}
	
	/**
	 * Lazy like empresa, and stored in column id_tipo_alteracao_salarial.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoAlteracaoSalarial.class)
	@DinamycReportMethods(name = "Tipo Alteracao Salarial ")
	@JoinColumn(name = "id_tipo_alteracao_salarial")
	@ForeignKey(name = "FK_atu_sal_tp_alt_salarial")
	public TipoAlteracaoSalarial getTipoAlteracaoSalarial() {
		return tipoAlteracaoSalarial;
	}
	
	public void setTipoAlteracaoSalarial(TipoAlteracaoSalarial tipoAlteracaoSalarial) {
		this.tipoAlteracaoSalarial = tipoAlteracaoSalarial;
	}
	
	
	@Column(name = "observacao", length = 500)
	@DinamycReportMethods(name = "Observação")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	
	@Column(name = "INFORMAR_VALOR_PERCENTUAL")
	@DinamycReportMethods(name = "informar Valor ou Percentual")
	public Short getInformarValorPercentual() {
		return informarValorPercentual;
	}

	public void setInformarValorPercentual(Short informarValorPercentual) {
		this.informarValorPercentual = informarValorPercentual;
	}

	@Column(name = "periodo_data_base")
	@DinamycReportMethods(name = "periodo_data_base")
	@Temporal(value=TemporalType.DATE)
	public Date getPeriodoDataBase() {
		return periodoDataBase;
	}

	public void setPeriodoDataBase(Date periodoDataBase) {
		this.periodoDataBase = periodoDataBase;
	}
	
	/**
	 * Set to LIMITE_SALARIO by the constructor for new records; a row stored with null here loads
	 * as null.
	 */
	@Column(name = "filtro_atualizacao")
	@DinamycReportMethods(name = "Filtro Atualização")
	public Short getFiltroAtualizacao() {
		return filtroAtualizacao;
	}

	public void setFiltroAtualizacao(Short filtroAtualizacao) {
		this.filtroAtualizacao = filtroAtualizacao;
	}
}
