/*
 * Maps ANALISE_CUSTO_CEL_PROD to a JPA entity that sits between a parent AnaliseCustoProd and a
 * CelulaProdutiva and owns a list of AnaliseCustoCelProdItem children. It stores hourly cost,
 * hours, apportionment weight and cost, and a Short flag, but computes none of them; whatever
 * combines these numbers lives outside this class. The item list is the inverse side of a
 * one-to-many, and its cascade and orphan removal tie the children's lifecycle to this entity.
 * Persistence uses property access through the getters, and the generated id alone drives equals,
 * hashCode and toString.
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
@Table(name = "ANALISE_CUSTO_CEL_PROD")
@DinamycReportClass(name = "Analise Custo Cel Prod")
@QueryClassFinder(name = "Analise Custo Cel Prod")
public class AnaliseCustoCelProd implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new object can take items before being saved. The provider may
	 * later install its own tracked collection through the setter.
	 */
	private List<AnaliseCustoCelProdItem> analiseCustoCelProdItem = new ArrayList<AnaliseCustoCelProdItem>();
	private AnaliseCustoProd analiseCustoProd;
	private CelulaProdutiva celulaProdutiva;
	private Double custoHora = 0.0;
	private Double custoHoraInicial = 0.0;
	private Double custoRateio = 0.0;
	private Double horas = 0.0;
	/**
	 * Unlike the Double fields, this has no default, so it is null on a new object until set.
	 */
	private Short infValorCustoHrMan;
	private Double pesoRateio = 0.0;

	@Id
	@Column(name = "ID_ANALISE_CUSTO_CEL_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_CUSTO_CEL_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes each item's analiseCustoCelProd reference own the foreign key. An item added
	 * here must therefore also point back to this object, or its link is not written. Cascade ALL
	 * carries persist, merge and remove on to the items. Orphan removal deletes an item dropped
	 * from the managed list when the session flushes. The list loads lazily, by its own select, on
	 * first access.
	 */
	@OneToMany(mappedBy = "analiseCustoCelProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Analise Custo Cel Prod Item")
	public List<AnaliseCustoCelProdItem> getAnaliseCustoCelProdItem() {
		return analiseCustoCelProdItem;
	}

	/**
	 * Under property access, the provider calls this setter to install its own collection when
	 * loading.
	 */
	public void setAnaliseCustoCelProdItem(List<AnaliseCustoCelProdItem> analiseCustoCelProdItem) {
		this.analiseCustoCelProdItem = analiseCustoCelProdItem;
	}

	/**
	 * Lazy link to the parent analysis, stored in ID_ANALISE_CUSTO_PROD. It may be a proxy until
	 * first accessed inside a persistence context.
	 */
	@ManyToOne(targetEntity = AnaliseCustoProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoProd.identificador", name = "Analise Custo Prod") })
	@DinamycReportMethods(name = "Analise Custo Prod")
	public AnaliseCustoProd getAnaliseCustoProd() {
		return analiseCustoProd;
	}

	public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
		this.analiseCustoProd = analiseCustoProd;
	}

	@ManyToOne(targetEntity = CelulaProdutiva.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CELULA_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "celulaProdutiva.identificador", name = "Celula Produtiva") })
	@DinamycReportMethods(name = "Celula Produtiva")
	public CelulaProdutiva getCelulaProdutiva() {
		return celulaProdutiva;
	}

	public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
		this.celulaProdutiva = celulaProdutiva;
	}

	/**
	 * custoHora and custoHoraInicial are kept in separate columns. This class never copies one
	 * into the other, so each holds only what callers set.
	 */
	@Column(name = "CUSTO_HORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "custoHora", name = "Custo Hora") })
	@DinamycReportMethods(name = "Custo Hora")
	public Double getCustoHora() {
		return custoHora;
	}

	public void setCustoHora(Double custoHora) {
		this.custoHora = custoHora;
	}

	@Column(name = "CUSTO_HORA_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "custoHoraInicial", name = "Custo Hora Inicial") })
	@DinamycReportMethods(name = "Custo Hora Inicial")
	public Double getCustoHoraInicial() {
		return custoHoraInicial;
	}

	public void setCustoHoraInicial(Double custoHoraInicial) {
		this.custoHoraInicial = custoHoraInicial;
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

	@Column(name = "HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horas", name = "Horas") })
	@DinamycReportMethods(name = "Horas")
	public Double getHoras() {
		return horas;
	}

	public void setHoras(Double horas) {
		this.horas = horas;
	}

	/**
	 * A Short stored as given, with no range check here.
	 */
	@Column(name = "INF_VALOR_CUSTO_HR_MAN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "infValorCustoHrMan", name = "Inf Valor Custo Hr Man") })
	@DinamycReportMethods(name = "Inf Valor Custo Hr Man")
	public Short getInfValorCustoHrMan() {
		return infValorCustoHrMan;
	}

	public void setInfValorCustoHrMan(Short infValorCustoHrMan) {
		this.infValorCustoHrMan = infValorCustoHrMan;
	}

	@Column(name = "PESO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoRateio", name = "Peso Rateio") })
	@DinamycReportMethods(name = "Peso Rateio")
	public Double getPesoRateio() {
		return pesoRateio;
	}

	public void setPesoRateio(Double pesoRateio) {
		this.pesoRateio = pesoRateio;
	}

	@Override
	public String toString() {
		// Prints only the id, so the items and links play no part in the text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AnaliseCustoCelProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoCelProd castOther = (AnaliseCustoCelProd) other;
		// Equal ids make two analyses equal even if their item lists differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing ignores the item list, so it never triggers loading of the lazy collection; only
		// the id, or its absence, matters.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
