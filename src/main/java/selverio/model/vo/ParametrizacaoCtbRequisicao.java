/*
 * Maps table PARAMETRIZACAO_CTB_REQUISICAO as a JPA entity that ties a NaturezaRequisicao and a
 * GrupoEmpresa to a PlanoConta and a PlanoContaGerencial, and owns two child lists of
 * ParametrizacaoCtbProduto and ParametrizacaoCtbSubEspecie rows. Both lists are inverse sides
 * mapped by each child's parametrizacaoCtbRequisicao property, so a child is linked only when that
 * property points back here; adding it to a list alone stores no foreign key. Saving or removing
 * this parent cascades to both lists, and a child taken out of a list is deleted on flush.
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
@Table(name = "PARAMETRIZACAO_CTB_REQUISICAO")
@DinamycReportClass(name = "Parametrizacao Ctb Requisicao")
@QueryClassFinder(name = "Parametrizacao Ctb Requisicao")
public class ParametrizacaoCtbRequisicao implements Serializable {

	/**
	 * Drawn from GEN_PARAMETRIZACAO_CTB_REQUISIC on persist and null before that; children
	 * reference it through their ID_PARAMETRIZACAO_CTB_REQUISICA column.
	 */
	private Long identificador;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoCtbGerencial;
	private NaturezaRequisicao naturezaRequisicao;
	private GrupoEmpresa grupoEmpresa;
	/**
	 * Starts as an empty, mutable list so a new instance can take children before its first save;
	 * on load, Hibernate passes its own collection in through the setter.
	 */
	private List<ParametrizacaoCtbProduto> parametrizacaoCtbProduto = new ArrayList<ParametrizacaoCtbProduto>();
	/**
	 * The element type is ParametrizacaoCtbSubEspecie, but the property is named
	 * parametrizacaoCtbEspecie, and queries must use the property name.
	 */
	private List<ParametrizacaoCtbSubEspecie> parametrizacaoCtbEspecie = new ArrayList<ParametrizacaoCtbSubEspecie>();

	@Id
	@Column(name = "ID_PARAMETRIZACAO_CTB_REQUISICA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CTB_REQUISIC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The four references below are lazy, so each getter may return a proxy that loads on first
	 * use and needs an open persistence context.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCtbGerencial.identificador", name = "Plano Ctb Gerencial") })
	@DinamycReportMethods(name = "Plano Ctb Gerencial")
	public PlanoContaGerencial getPlanoCtbGerencial() {
		return planoCtbGerencial;
	}

	public void setPlanoCtbGerencial(PlanoContaGerencial planoCtbGerencial) {
		this.planoCtbGerencial = planoCtbGerencial;
	}

	@ManyToOne(targetEntity = NaturezaRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaRequisicao.identificador", name = "Natureza Requisicao") })
	@DinamycReportMethods(name = "Natureza Requisicao")
	public NaturezaRequisicao getNaturezaRequisicao() {
		return naturezaRequisicao;
	}

	public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
		this.naturezaRequisicao = naturezaRequisicao;
	}

	@ManyToOne(targetEntity = GrupoEmpresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoEmpresa.identificador", name = "Grupo Empresa") })
	@DinamycReportMethods(name = "Grupo Empresa")
	public GrupoEmpresa getGrupoEmpresa() {
		return grupoEmpresa;
	}

	public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
		this.grupoEmpresa = grupoEmpresa;
	}

	/**
	 * With cascade ALL and orphanRemoval, persisting, merging or removing this parent does the
	 * same to each listed child, and a child removed from the list is deleted on flush;
	 * FetchMode.SELECT loads the list by a separate query on first access.
	 */
	@OneToMany(mappedBy = "parametrizacaoCtbRequisicao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Parametrizacao Ctb Produto")
	public List<ParametrizacaoCtbProduto> getParametrizacaoCtbProduto() {
		return parametrizacaoCtbProduto;
	}

	/**
	 * On a managed instance, keep the collection Hibernate handed in and clear or refill it
	 * instead of passing a new list, since Hibernate rejects a flush where an orphan-removal
	 * collection is no longer referenced.
	 */
	public void setParametrizacaoCtbProduto(List<ParametrizacaoCtbProduto> parametrizacaoCtbProduto) {
		this.parametrizacaoCtbProduto = parametrizacaoCtbProduto;
	}

	/**
	 * Follows the same cascade, orphan and lazy rules; before flush each added child needs
	 * setParametrizacaoCtbRequisicao(this), or its ID_PARAMETRIZACAO_CTB_REQUISICA column is
	 * written as null.
	 */
	@OneToMany(mappedBy = "parametrizacaoCtbRequisicao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Parametrizacao Ctb Especie")
	public List<ParametrizacaoCtbSubEspecie> getParametrizacaoCtbEspecie() {
		return parametrizacaoCtbEspecie;
	}

	public void setParametrizacaoCtbEspecie(List<ParametrizacaoCtbSubEspecie> parametrizacaoCtbEspecie) {
		this.parametrizacaoCtbEspecie = parametrizacaoCtbEspecie;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoCtbRequisicao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoCtbRequisicao castOther = (ParametrizacaoCtbRequisicao) other;
		// Reads ids through getters rather than fields, so a lazy proxy of this class compares by
		// its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults, id 3 gives 17*37+3 = 632 and null gives 629; the value
		// changes once the id is assigned, so the entity should not be inside a HashSet at that
		// moment.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
