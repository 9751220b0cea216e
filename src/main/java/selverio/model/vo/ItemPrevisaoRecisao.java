/*
 * Maps a row of ITEM_PREVISAO_RECISAO to a JPA entity. For one Colaborador, linked lazily through
 * ID_COLABORADOR, it stores fourteen Double amounts in separate columns. Three of them start at
 * zero on a new instance while the rest start null. No method here adds the parts into the total
 * or net values; each holds whatever was set. Mappings sit on the getters, so JPA works through
 * the getter and setter pairs, and equality, hash and text form derive from the generated id.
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
@Table(name = "ITEM_PREVISAO_RECISAO")
@DinamycReportClass(name = "Item Previsao Recisao")
@QueryClassFinder(name = "Item Previsao Recisao")
public class ItemPrevisaoRecisao implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	/**
	 * Apart from the three fields initialised to 0D, amounts begin null, so code that sums them
	 * must check for null before unboxing.
	 */
	private Double saldoFgts;
	private Double saldoSalario;
	/**
	 * The 0D start applies only to objects built with new. With property access, loading a row
	 * calls the setter, so a NULL column replaces the zero with null.
	 */
	private Double vlrAvisoIndenizado = 0D;
	private Double vlrDec;
	/**
	 * This field and vlrFeriasIndenizadas follow the same rule. A new item persisted without
	 * setting them writes 0 to their columns, not NULL.
	 */
	private Double vlrDecimoTerceiroIndenizado = 0D;
	private Double vlrFerias;
	private Double vlrFeriasIndenizadas = 0D;
	private Double vlrFgts;
	private Double vlrLiquido;
	private Double vlrMultaFgts;
	private Double vlrSalarioNominal;
	private Double vlrTotalFgts;
	private Double vlrInss;
	private Double vlrTotalGeral;

	/**
	 * New ids come from GEN_ITEM_PREVISAO_RECISAO through the generator named sequence below. The
	 * column is non-null and unique.
	 */
	@Id
	@Column(name = "ID_ITEM_PREVISAO_RECISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PREVISAO_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY fetch lets the provider defer loading the Colaborador until it is first accessed.
	 * Search refers to it by colaborador.identificador.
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

	@Column(name = "SALDO_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoFgts", name = "Saldo Fgts") })
	@DinamycReportMethods(name = "Saldo Fgts")
	public Double getSaldoFgts() {
		return saldoFgts;
	}

	public void setSaldoFgts(Double saldoFgts) {
		this.saldoFgts = saldoFgts;
	}

	@Column(name = "SALDO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoSalario", name = "Saldo Salario") })
	@DinamycReportMethods(name = "Saldo Salario")
	public Double getSaldoSalario() {
		return saldoSalario;
	}

	public void setSaldoSalario(Double saldoSalario) {
		this.saldoSalario = saldoSalario;
	}

	/**
	 * The getter returns the stored value as is. On a new object, a never-set vlrAvisoIndenizado
	 * reads 0.0, while a never-set vlrDec reads null.
	 */
	@Column(name = "VLR_AVISO_INDENIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAvisoIndenizado", name = "Vlr Aviso Indenizado") })
	@DinamycReportMethods(name = "Vlr Aviso Indenizado")
	public Double getVlrAvisoIndenizado() {
		return vlrAvisoIndenizado;
	}

	public void setVlrAvisoIndenizado(Double vlrAvisoIndenizado) {
		this.vlrAvisoIndenizado = vlrAvisoIndenizado;
	}

	@Column(name = "VLR_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrDec", name = "Vlr Dec") })
	@DinamycReportMethods(name = "Vlr Dec")
	public Double getVlrDec() {
		return vlrDec;
	}

	public void setVlrDec(Double vlrDec) {
		this.vlrDec = vlrDec;
	}

	@Column(name = "VLR_DECIMO_TERCEIRO_INDENIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrDecimoTerceiroIndenizado", name = "Vlr Decimo Terceiro Indenizado") })
	@DinamycReportMethods(name = "Vlr Decimo Terceiro Indenizado")
	public Double getVlrDecimoTerceiroIndenizado() {
		return vlrDecimoTerceiroIndenizado;
	}

	public void setVlrDecimoTerceiroIndenizado(Double vlrDecimoTerceiroIndenizado) {
		this.vlrDecimoTerceiroIndenizado = vlrDecimoTerceiroIndenizado;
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

	@Column(name = "VLR_FERIAS_INDENIZADAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFeriasIndenizadas", name = "Vlr Ferias Indenizadas") })
	@DinamycReportMethods(name = "Vlr Ferias Indenizadas")
	public Double getVlrFeriasIndenizadas() {
		return vlrFeriasIndenizadas;
	}

	public void setVlrFeriasIndenizadas(Double vlrFeriasIndenizadas) {
		this.vlrFeriasIndenizadas = vlrFeriasIndenizadas;
	}

	/**
	 * vlrFgts, vlrMultaFgts, vlrTotalFgts and saldoFgts are separate columns. Nothing here ties
	 * the total to the parts, so each must be set on its own.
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

	@Column(name = "VLR_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrLiquido", name = "Vlr Liquido") })
	@DinamycReportMethods(name = "Vlr Liquido")
	public Double getVlrLiquido() {
		return vlrLiquido;
	}

	public void setVlrLiquido(Double vlrLiquido) {
		this.vlrLiquido = vlrLiquido;
	}

	@Column(name = "VLR_MULTA_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMultaFgts", name = "Vlr Multa Fgts") })
	@DinamycReportMethods(name = "Vlr Multa Fgts")
	public Double getVlrMultaFgts() {
		return vlrMultaFgts;
	}

	public void setVlrMultaFgts(Double vlrMultaFgts) {
		this.vlrMultaFgts = vlrMultaFgts;
	}

	@Column(name = "VLR_SALARIO_NOMINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrSalarioNominal", name = "Vlr Salario Nominal") })
	@DinamycReportMethods(name = "Vlr Salario Nominal")
	public Double getVlrSalarioNominal() {
		return vlrSalarioNominal;
	}

	public void setVlrSalarioNominal(Double vlrSalarioNominal) {
		this.vlrSalarioNominal = vlrSalarioNominal;
	}

	@Column(name = "VLR_TOTAL_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrTotalFgts", name = "Vlr Total Fgts") })
	@DinamycReportMethods(name = "Vlr Total Fgts")
	public Double getVlrTotalFgts() {
		return vlrTotalFgts;
	}

	public void setVlrTotalFgts(Double vlrTotalFgts) {
		this.vlrTotalFgts = vlrTotalFgts;
	}

	@Column(name = "VLR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInss", name = "Vlr Inss") })
	@DinamycReportMethods(name = "Vlr Inss")
	public Double getVlrInss() {
		return vlrInss;
	}

	public void setVlrInss(Double vlrInss) {
		this.vlrInss = vlrInss;
	}

	/**
	 * Stored as given, like vlrLiquido; no getter here recomputes it from the other amounts.
	 */
	@Column(name = "VLR_TOTAL_GERAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrTotalGeral", name = "Vlr Total Geral") })
	@DinamycReportMethods(name = "Vlr Total Geral")
	public Double getVlrTotalGeral() {
		return vlrTotalGeral;
	}

	public void setVlrTotalGeral(Double vlrTotalGeral) {
		this.vlrTotalGeral = vlrTotalGeral;
	}

	@Override
	public String toString() {
		// Returns the id as text, for example "8", or the text "null" before the id is assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPrevisaoRecisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPrevisaoRecisao castOther = (ItemPrevisaoRecisao) other;
		// Example: an item loaded with id 8 and a new one given id 8 through its setter are equal.
		// If either id is null, only the same reference is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 with multiplier 37, so a null id hashes to 629 and id 8
		// hashes to 637. As the hash moves when the id is set, give the item its id before keeping
		// it in a hash-based set or map.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
