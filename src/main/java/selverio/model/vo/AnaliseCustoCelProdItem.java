/*
 * JPA entity for table ANALISE_CUSTO_CEL_PROD_ITEM. A row carries a description, a Double
 * custoRateio, a Short tipo and four lazy many-to-one links: to AnaliseCustoCelProd, to an
 * AnaliseCustoCelRatOpTipo, to PlanoConta and to PlanoContaGerencial. Nothing is derived here;
 * each property is stored exactly as set and mapped through its getter, because @Id is on a
 * getter. Equality and hashing rest only on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ANALISE_CUSTO_CEL_PROD_ITEM")
@DinamycReportClass(name = "Analise Custo Cel Prod Item")
@QueryClassFinder(name = "Analise Custo Cel Prod Item")
public class AnaliseCustoCelProdItem implements Serializable {

	/**
	 * Null until persisted; it is the sole input to equals and hashCode, and it is the first half
	 * of toString.
	 */
	private Long identificador;
	private AnaliseCustoCelProd analiseCustoCelProd;
	/**
	 * Refers to the same AnaliseCustoCelRatOpTipo table that AnaliseCustoCelRatOp and
	 * AnaliseCustoCelRatOpCel reference. Here the link goes through its own column,
	 * ID_ANALISE_CUSTO_OP_TIPO.
	 */
	private AnaliseCustoCelRatOpTipo analiseCustoOPTipo;
	/**
	 * Defaults to 0.0, so an item saved without a call to setCustoRateio stores zero rather than
	 * NULL.
	 */
	private Double custoRateio = 0.0;
	private String descricao;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGer;
	/**
	 * Wrapper type, so it can stay null; no value is checked or restricted in this class.
	 */
	private Short tipo;

	@Id
	@Column(name = "ID_ANALISE_CUSTO_CEL_PROD_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_CUSTO_CEL_PROD_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so this may be a proxy that needs an open persistence context before its fields are
	 * read.
	 */
	@ManyToOne(targetEntity = AnaliseCustoCelProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_CUSTO_CEL_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoCelProd.identificador", name = "Analise Custo Cel Prod") })
	@DinamycReportMethods(name = "Analise Custo Cel Prod")
	public AnaliseCustoCelProd getAnaliseCustoCelProd() {
		return analiseCustoCelProd;
	}

	public void setAnaliseCustoCelProd(AnaliseCustoCelProd analiseCustoCelProd) {
		this.analiseCustoCelProd = analiseCustoCelProd;
	}

	@ManyToOne(targetEntity = AnaliseCustoCelRatOpTipo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_CUSTO_OP_TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoOPTipo.identificador", name = "Analise Custo OPTipo") })
	@DinamycReportMethods(name = "Analise Custo OPTipo")
	public AnaliseCustoCelRatOpTipo getAnaliseCustoOPTipo() {
		return analiseCustoOPTipo;
	}

	public void setAnaliseCustoOPTipo(AnaliseCustoCelRatOpTipo analiseCustoOPTipo) {
		this.analiseCustoOPTipo = analiseCustoOPTipo;
	}

	@Column(name = "CUSTO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "custoRateio", name = "Custo Rateio") })
	@DinamycReportMethods(name = "Custo Rateio")
	public Double getCustoRateio() {
		return custoRateio;
	}

	public void setCustoRateio(Double custoRateio) {
		this.custoRateio = custoRateio;
	}

	/**
	 * The length of 100 describes the column only; the setter neither checks nor cuts longer
	 * strings.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * planoConta and planoContaGer are independent links in separate columns. Nothing here ties
	 * one to the other, so either may be null on its own.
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
	@JoinColumn(name = "ID_PLANO_CONTA_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGer.identificador", name = "Plano Conta Ger") })
	@DinamycReportMethods(name = "Plano Conta Ger")
	public PlanoContaGerencial getPlanoContaGer() {
		return planoContaGer;
	}

	public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
		this.planoContaGer = planoContaGer;
	}

	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	@Override
	public String toString() {
		// Concatenation renders nulls as text. Id 12 with description "Abc" gives "12-Abc", while
		// an unsaved item with no description gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// Null and unrelated types fail the instanceof check; subclasses such as proxies of this
		// entity pass it.
		if (!(other instanceof AnaliseCustoCelProdItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoCelProdItem castOther = (AnaliseCustoCelProdItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, so all unsaved items share one hash value, and an item's hash
		// changes once its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
