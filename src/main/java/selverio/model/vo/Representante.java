/*
 * Maps a REPRESENTANTE row. It holds three commission figures and a percentage as nullable
 * doubles, lazy links to an Empresa, a Pessoa and two account-plan entities, and the list of
 * RepresentanteEmpresa rows. The list is the inverse side of RepresentanteEmpresa.representante,
 * so the foreign key is written from the child, and this class only cascades operations to the
 * children and removes orphans. Every mapping sits on a getter, so the provider uses property
 * access. Equality, hashing and toString depend on the generated id alone.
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
@Table(name = "REPRESENTANTE")
@DinamycReportClass(name = "Representante")
@QueryClassFinder(name = "Representante")
public class Representante implements Serializable {

	/**
	 * Null until the GEN_REPRESENTANTE sequence assigns it on persist. equals, hashCode and
	 * toString all read it.
	 */
	private Long identificador;
	/**
	 * The three commission values and percentualComissao are boxed Double, so an empty column
	 * reads back as null rather than 0.0, and arithmetic on them must handle that.
	 */
	private Double comissaoFaturamento;
	private Double comissaoPagamento;
	private Double comissaoVencimento;
	/**
	 * The entity links are lazy many-to-one references. Until they are touched, the getters may
	 * return a provider proxy, and in Hibernate reading a proxy's data after its session closes
	 * raises a lazy-initialization error.
	 */
	private Empresa empresa;
	private Double percentualComissao;
	private Pessoa pessoa;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGer;
	/**
	 * Starts as an empty list so a new instance can take children without a null check. The
	 * provider puts its own collection in place once the entity is managed.
	 */
	private List<RepresentanteEmpresa> representanteEmpresa = new ArrayList<RepresentanteEmpresa>();

	@Id
	@Column(name = "ID_REPRESENTANTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "COMISSAO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoFaturamento", name = "Comissao Faturamento") })
	@DinamycReportMethods(name = "Comissao Faturamento")
	public Double getComissaoFaturamento() {
		return comissaoFaturamento;
	}

	public void setComissaoFaturamento(Double comissaoFaturamento) {
		this.comissaoFaturamento = comissaoFaturamento;
	}

	@Column(name = "COMISSAO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoPagamento", name = "Comissao Pagamento") })
	@DinamycReportMethods(name = "Comissao Pagamento")
	public Double getComissaoPagamento() {
		return comissaoPagamento;
	}

	public void setComissaoPagamento(Double comissaoPagamento) {
		this.comissaoPagamento = comissaoPagamento;
	}

	@Column(name = "COMISSAO_VENCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoVencimento", name = "Comissao Vencimento") })
	@DinamycReportMethods(name = "Comissao Vencimento")
	public Double getComissaoVencimento() {
		return comissaoVencimento;
	}

	public void setComissaoVencimento(Double comissaoVencimento) {
		this.comissaoVencimento = comissaoVencimento;
	}

	/**
	 * The finder path empresa.identificador points at the linked company's id rather than at the
	 * object itself.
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

	@Column(name = "PERCENTUAL_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualComissao", name = "Percentual Comissao") })
	@DinamycReportMethods(name = "Percentual Comissao")
	public Double getPercentualComissao() {
		return percentualComissao;
	}

	public void setPercentualComissao(Double percentualComissao) {
		this.percentualComissao = percentualComissao;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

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
	@JoinColumn(name = "ID_PLANO_CONTA_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGer.identificador", name = "Plano Conta Ger") })
	@DinamycReportMethods(name = "Plano Conta Ger")
	public PlanoContaGerencial getPlanoContaGer() {
		return planoContaGer;
	}

	public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
		this.planoContaGer = planoContaGer;
	}

	/**
	 * This is the inverse side: the ID_REPRESENTANTE key lives on RepresentanteEmpresa, so
	 * setRepresentante must be called on each new child, because adding the child here alone
	 * writes no key. With cascade ALL, persisting or deleting this row does the same to each
	 * child, and orphanRemoval deletes any child dropped from the list at flush.
	 */
	@OneToMany(mappedBy = "representante", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Representante Empresa")
	public List<RepresentanteEmpresa> getRepresentanteEmpresa() {
		return representanteEmpresa;
	}

	/**
	 * With orphanRemoval, Hibernate tracks removals on the managed collection instance. On a
	 * managed entity, clear and refill the list returned by the getter instead of passing a new
	 * list here.
	 */
	public void setRepresentanteEmpresa(List<RepresentanteEmpresa> representanteEmpresa) {
		this.representanteEmpresa = representanteEmpresa;
	}

	@Override
	public String toString() {
		// Shows the id alone, so a row with id 7 prints as "7".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Representante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Representante castOther = (Representante) other;
		// Both ids are read through getters, so a lazy proxy passed as other is compared by its
		// own id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends on the id only, which matches the id comparison in equals. An id of 7
		// gives 17*37+7 = 636.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
