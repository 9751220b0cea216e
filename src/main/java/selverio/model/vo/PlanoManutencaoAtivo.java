/*
 * Persists a maintenance plan with scalar settings (limits, periodicity, priority, description and
 * two Short flags), lazy many-to-one links to a company, a control type, a control point type and
 * a service type, and two owned child lists. Both lists are mapped by the children's
 * planoManutencaoAtivo reference, so each child row stores the foreign key and is saved, updated
 * and deleted along with the plan. Equality and hashing follow only the identifier, while toString
 * also shows the description.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PLANO_MANUTENCAO_ATIVO")
@DinamycReportClass(name = "Plano Manutencao Ativo")
@QueryClassFinder(name = "Plano Manutencao Ativo")
public class PlanoManutencaoAtivo implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new plan can receive children before it is persisted; once
	 * loaded, the provider places its own lazy collection here.
	 */
	private List<AtivoDataUltimaManutencao> ativos = new ArrayList<AtivoDataUltimaManutencao>();
	private Empresa empresa;
	private Integer limite;
	private Integer periodicidade;
	private String prioridade;
	private Short reservarEstoque;
	private TipoControle tipoControle;
	private TipoPontoControle tipoPontoControle;
	private List<SetorExecutanteServicos> setorExecutantesServicos = new ArrayList<SetorExecutanteServicos>();
	private Short ativo;
	private String descricao;
	private TipoServico tipoServico;
	private Integer limiteAlerta;

	@Id
	@Column(name = "ID_PLANO_MANUTENCAO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_MANUTENCAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The child's planoManutencaoAtivo reference owns the relation, so a child only gets linked in
	 * the database when that reference points to this plan; adding it to the list alone does not
	 * set the foreign key. CascadeType.ALL persists and deletes children with the plan, and
	 * orphanRemoval deletes a child once it leaves the list. FetchMode.SELECT loads the list with
	 * a separate query on first access, which needs an open persistence context.
	 */
	@OneToMany(mappedBy = "planoManutencaoAtivo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ativos")
	public List<AtivoDataUltimaManutencao> getAtivos() {
		return ativos;
	}

	/**
	 * For a managed plan, change the contents of the current list rather than passing a new one;
	 * with orphanRemoval, Hibernate rejects a collection that is no longer referenced by its
	 * owner.
	 */
	public void setAtivos(List<AtivoDataUltimaManutencao> ativos) {
		this.ativos = ativos;
	}

	/**
	 * May return an uninitialized proxy because of lazy fetching; only its identifier is available
	 * without an open persistence context.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "LIMITE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "limite", name = "Limite") })
	@DinamycReportMethods(name = "Limite")
	public Integer getLimite() {
		return limite;
	}

	public void setLimite(Integer limite) {
		this.limite = limite;
	}

	@Column(name = "PERIODICIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodicidade", name = "Periodicidade") })
	@DinamycReportMethods(name = "Periodicidade")
	public Integer getPeriodicidade() {
		return periodicidade;
	}

	public void setPeriodicidade(Integer periodicidade) {
		this.periodicidade = periodicidade;
	}

	/**
	 * The length of 100 only sizes the mapped column; the setter does not enforce it.
	 */
	@Column(name = "PRIORIDADE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prioridade", name = "Prioridade") })
	@DinamycReportMethods(name = "Prioridade")
	public String getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(String prioridade) {
		this.prioridade = prioridade;
	}

	@Column(name = "RESERVAR_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reservarEstoque", name = "Reservar Estoque") })
	@DinamycReportMethods(name = "Reservar Estoque")
	public Short getReservarEstoque() {
		return reservarEstoque;
	}

	public void setReservarEstoque(Short reservarEstoque) {
		this.reservarEstoque = reservarEstoque;
	}

	@ManyToOne(targetEntity = TipoControle.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoControle.identificador", name = "Tipo Controle") })
	@DinamycReportMethods(name = "Tipo Controle")
	public TipoControle getTipoControle() {
		return tipoControle;
	}

	public void setTipoControle(TipoControle tipoControle) {
		this.tipoControle = tipoControle;
	}

	@ManyToOne(targetEntity = TipoPontoControle.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPontoControle.identificador", name = "Tipo Ponto Controle") })
	@DinamycReportMethods(name = "Tipo Ponto Controle")
	public TipoPontoControle getTipoPontoControle() {
		return tipoPontoControle;
	}

	public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
		this.tipoPontoControle = tipoPontoControle;
	}

	/**
	 * Follows the same rules as the ativos list: the child's planoManutencaoAtivo reference owns
	 * the foreign key, cascade and orphan removal tie each child's lifecycle to this plan, and the
	 * list is loaded by a separate select on first access.
	 */
	@OneToMany(mappedBy = "planoManutencaoAtivo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Setor Executantes Servicos")
	public List<SetorExecutanteServicos> getSetorExecutantesServicos() {
		return setorExecutantesServicos;
	}

	/**
	 * On a managed plan, edit the existing list in place; swapping in a new list trips Hibernate's
	 * orphan-removal check.
	 */
	public void setSetorExecutantesServicos(List<SetorExecutanteServicos> setorExecutantesServicos) {
		this.setorExecutantesServicos = setorExecutantesServicos;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@ManyToOne(targetEntity = TipoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoServico.identificador", name = "Tipo Servico") })
	@DinamycReportMethods(name = "Tipo Servico")
	public TipoServico getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(TipoServico tipoServico) {
		this.tipoServico = tipoServico;
	}

	@Column(name = "LIMITE_ALERTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "limiteAlerta", name = "Limite Alerta") })
	@DinamycReportMethods(name = "Limite Alerta")
	public Integer getLimiteAlerta() {
		return limiteAlerta;
	}

	public void setLimiteAlerta(Integer limiteAlerta) {
		this.limiteAlerta = limiteAlerta;
	}

	@Override
	public String toString() {
		// Plain concatenation prints nulls as text: id 7 with description "Bomba" gives "7-Bomba",
		// and a new plan gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false; the other side's id is read through
		// its getter so lazy proxies report their real value.
		if (!(other instanceof PlanoManutencaoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoManutencaoAtivo castOther = (PlanoManutencaoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Under HashCodeBuilder defaults a null id hashes to 629 and id 7 to 636, so the hash
		// moves when the id is assigned; add a new plan to hash-based collections only after it is
		// saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
