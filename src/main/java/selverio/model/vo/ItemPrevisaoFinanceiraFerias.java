/*
 * Maps a row of ITEM_PREVISAO_FINANCEIRA_FERIAS to a JPA entity. For one Colaborador, linked
 * lazily through ID_COLABORADOR, it holds ten Double amounts, each in its own column. No method
 * here computes one amount from another; every value is stored as set. Mappings sit on the
 * getters, so JPA moves state through the getter and setter pairs. Equality, hash and text form
 * all derive from the generated id.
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
@Table(name = "ITEM_PREVISAO_FINANCEIRA_FERIAS")
@DinamycReportClass(name = "Item Previsao Financeira Ferias")
@QueryClassFinder(name = "Item Previsao Financeira Ferias")
public class ItemPrevisaoFinanceiraFerias implements Serializable {

	private Long identificador;
	/**
	 * Every amount is a boxed Double with no initial value, so it reads null until set or loaded.
	 * Unboxing a null one throws NullPointerException.
	 */
	private Double salarioBase;
	private Double vlrFerias;
	private Double vlrFerias13;
	private Colaborador colaborador;
	private Double vlrAposentadoria25;
	private Double vlrFgts;
	private Double vlrInssEmpresa;
	private Double vlrInssTerceiros;
	private Double vlrMaiorRemuneracao;
	private Double vlrMedias;
	private Double vlrRat;

	/**
	 * The id column ID_ITEM_PREVISAO_FINANCEIRA_FER and the sequence
	 * GEN_ITEM_PREVISAO_FINANCEIRA_FE end differently from the table name, so native SQL must use
	 * them exactly as written here.
	 */
	@Id
	@Column(name = "ID_ITEM_PREVISAO_FINANCEIRA_FER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PREVISAO_FINANCEIRA_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "SALARIO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salarioBase", name = "Salario Base") })
	@DinamycReportMethods(name = "Salario Base")
	public Double getSalarioBase() {
		return salarioBase;
	}

	public void setSalarioBase(Double salarioBase) {
		this.salarioBase = salarioBase;
	}

	@Column(name = "VLR_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFerias", name = "Vlr Ferias") })
	@DinamycReportMethods(name = "Vlr Ferias")
	public Double getVlrFerias() {
		return vlrFerias;
	}

	public void setVlrFerias(Double vlrFerias) {
		this.vlrFerias = vlrFerias;
	}

	@Column(name = "VLR_FERIAS13")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFerias13", name = "Vlr Ferias13") })
	@DinamycReportMethods(name = "Vlr Ferias13")
	public Double getVlrFerias13() {
		return vlrFerias13;
	}

	public void setVlrFerias13(Double vlrFerias13) {
		this.vlrFerias13 = vlrFerias13;
	}

	/**
	 * LAZY fetch lets the provider defer loading the Colaborador until it is first accessed.
	 * Search uses only its id path, colaborador.identificador.
	 */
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

	/**
	 * The amount fields accept any value, including negatives and null; no setter here checks or
	 * rounds them.
	 */
	@Column(name = "VLR_APOSENTADORIA25")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAposentadoria25", name = "Vlr Aposentadoria25") })
	@DinamycReportMethods(name = "Vlr Aposentadoria25")
	public Double getVlrAposentadoria25() {
		return vlrAposentadoria25;
	}

	public void setVlrAposentadoria25(Double vlrAposentadoria25) {
		this.vlrAposentadoria25 = vlrAposentadoria25;
	}

	/**
	 * Each search entry and report label is plain text that repeats the property name, so renaming
	 * a getter leaves them unchanged.
	 */
	@Column(name = "VLR_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFgts", name = "Vlr Fgts") })
	@DinamycReportMethods(name = "Vlr Fgts")
	public Double getVlrFgts() {
		return vlrFgts;
	}

	public void setVlrFgts(Double vlrFgts) {
		this.vlrFgts = vlrFgts;
	}

	@Column(name = "VLR_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssEmpresa", name = "Vlr Inss Empresa") })
	@DinamycReportMethods(name = "Vlr Inss Empresa")
	public Double getVlrInssEmpresa() {
		return vlrInssEmpresa;
	}

	public void setVlrInssEmpresa(Double vlrInssEmpresa) {
		this.vlrInssEmpresa = vlrInssEmpresa;
	}

	@Column(name = "VLR_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssTerceiros", name = "Vlr Inss Terceiros") })
	@DinamycReportMethods(name = "Vlr Inss Terceiros")
	public Double getVlrInssTerceiros() {
		return vlrInssTerceiros;
	}

	public void setVlrInssTerceiros(Double vlrInssTerceiros) {
		this.vlrInssTerceiros = vlrInssTerceiros;
	}

	@Column(name = "VLR_MAIOR_REMUNERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMaiorRemuneracao", name = "Vlr Maior Remuneracao") })
	@DinamycReportMethods(name = "Vlr Maior Remuneracao")
	public Double getVlrMaiorRemuneracao() {
		return vlrMaiorRemuneracao;
	}

	public void setVlrMaiorRemuneracao(Double vlrMaiorRemuneracao) {
		this.vlrMaiorRemuneracao = vlrMaiorRemuneracao;
	}

	@Column(name = "VLR_MEDIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMedias", name = "Vlr Medias") })
	@DinamycReportMethods(name = "Vlr Medias")
	public Double getVlrMedias() {
		return vlrMedias;
	}

	public void setVlrMedias(Double vlrMedias) {
		this.vlrMedias = vlrMedias;
	}

	@Column(name = "VLR_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrRat", name = "Vlr Rat") })
	@DinamycReportMethods(name = "Vlr Rat")
	public Double getVlrRat() {
		return vlrRat;
	}

	public void setVlrRat(Double vlrRat) {
		this.vlrRat = vlrRat;
	}

	@Override
	public String toString() {
		// Yields the id as text, for example "15", or the text "null" before an id exists. It is
		// not a summary of the amounts.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPrevisaoFinanceiraFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPrevisaoFinanceiraFerias castOther = (ItemPrevisaoFinanceiraFerias) other;
		// Example: an unsaved item and a loaded one are never equal unless they are the same
		// object, even with identical amounts, because one id is null.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 with multiplier 37, so a null id hashes to 629 and id 15
		// hashes to 644. The hash shifts when the id is set, so assign the id before placing the
		// item in a hash-based collection.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
