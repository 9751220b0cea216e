/*
 * Maps one row of COLABORADOR_SALARIO as a JPA entity. Each row holds a salary value for a
 * Colaborador, with its Funcao, a TipoAlteracaoSalarial, a linked AtualizacaoSalarial, period
 * dates, a registration date and a short note. All mapping sits on the getters, so the persistence
 * provider uses property access and reads and writes through each getter and setter pair. The id
 * is drawn from the GEN_COLABORADOR_SALARIO sequence on first persist and is null until then.
 * equals, hashCode and toString all depend on that id, and DATA_ATUALIZACAO serves as the
 * optimistic-lock version.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "COLABORADOR_SALARIO")
@DinamycReportClass(name = "Colaborador Salario")
@QueryClassFinder(name = "Colaborador Salario")
public class ColaboradorSalario implements Serializable {

	/**
	 * The provider never touches these fields directly, so a change of column or relation belongs
	 * on the matching getter, not here.
	 */
	private Long identificador;
	private TipoAlteracaoSalarial alteracaoSalarial;
	private AtualizacaoSalarial atualizacaoSalarial;
	private Colaborador colaborador;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Funcao funcao;
	private String observacao;
	private Date periodo;
	private Date periodoDataBase;
	private Double valorSalario;

	/**
	 * GenerationType.AUTO points at the generator named "sequence" declared beside it, whose
	 * database sequence is GEN_COLABORADOR_SALARIO.
	 */
	@Id
	@Column(name = "ID_COLABORADOR_SALARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: loading a salary row reads only the ID_ALTERACAO_SALARIAL key, and the
	 * related row is fetched on first use, which needs an open persistence context. The query path
	 * ends in .identificador, so it reaches the related id rather than the whole entity.
	 */
	@ManyToOne(targetEntity = TipoAlteracaoSalarial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ALTERACAO_SALARIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "alteracaoSalarial.identificador", name = "Alteracao Salarial") })
	@DinamycReportMethods(name = "Alteracao Salarial")
	public TipoAlteracaoSalarial getAlteracaoSalarial() {
		return alteracaoSalarial;
	}

	public void setAlteracaoSalarial(TipoAlteracaoSalarial alteracaoSalarial) {
		this.alteracaoSalarial = alteracaoSalarial;
	}

	@ManyToOne(targetEntity = AtualizacaoSalarial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATUALIZACAO_SALARIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "atualizacaoSalarial.identificador", name = "Atualizacao Salarial") })
	@DinamycReportMethods(name = "Atualizacao Salarial")
	public AtualizacaoSalarial getAtualizacaoSalarial() {
		return atualizacaoSalarial;
	}

	public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
		this.atualizacaoSalarial = atualizacaoSalarial;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day on the Date passed in is
	 * dropped when stored; periodo and periodoDataBase below behave the same way.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@ManyToOne(targetEntity = Funcao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FUNCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "funcao.identificador", name = "Funcao") })
	@DinamycReportMethods(name = "Funcao")
	public Funcao getFuncao() {
		return funcao;
	}

	public void setFuncao(Funcao funcao) {
		this.funcao = funcao;
	}

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Column(name = "PERIODO_DATA_BASE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoDataBase", name = "Periodo Data Base") })
	@DinamycReportMethods(name = "Periodo Data Base")
	public Date getPeriodoDataBase() {
		return periodoDataBase;
	}

	public void setPeriodoDataBase(Date periodoDataBase) {
		this.periodoDataBase = periodoDataBase;
	}

	@Column(name = "VALOR_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSalario", name = "Valor Salario") })
	@DinamycReportMethods(name = "Valor Salario")
	public Double getValorSalario() {
		return valorSalario;
	}

	public void setValorSalario(Double valorSalario) {
		this.valorSalario = valorSalario;
	}

	/**
	 * String.valueOf turns a null id into the text "null", so an unsaved row prints as null and a
	 * saved one as its id, for example 42.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ColaboradorSalario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ColaboradorSalario castOther = (ColaboradorSalario) other;
		// Getters are used on both sides, so a lazy proxy of the other object answers with its id.
		// Example: two instances loaded separately with id 42 are equal, while a new one with a
		// null id equals only itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 629 and id 5 gives
		// 629 + 5 = 634. The hash therefore changes when persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
