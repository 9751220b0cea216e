/*
 * Maps one row of table CTE_VLR_IMPOSTOS: a generated id, a one-to-one link to a Cte, two links to
 * IncidenciaPisCofins rows, and a set of numeric rates, bases and amounts. Each persistent value
 * is reached through a getter carrying its column mapping and finder and report labels, and the
 * provider reads and writes through these pairs. Nothing here computes one amount from another;
 * every number is stored exactly as set. Identity, hashing and toString rest on the id alone.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CTE_VLR_IMPOSTOS")
@DinamycReportClass(name = "Cte Vlr Impostos")
@QueryClassFinder(name = "Cte Vlr Impostos")
public class CteVlrImpostos implements Serializable {

	private Long identificador;
	/**
	 * The numeric fields are Double wrappers, so null maps to an SQL NULL column; none of the
	 * columns declares nullable = false.
	 */
	private Double aliqCofins;
	private Double aliqPis;
	private Double baseCalcCofins;
	private Double baseCalcIcms;
	private Double baseCalcPis;
	private Cte cte;
	/**
	 * Both fields have type IncidenciaPisCofins but map through separate columns, so each may
	 * point at a different row or be null on its own.
	 */
	private IncidenciaPisCofins incidenciaCofins;
	private IncidenciaPisCofins incidenciaPis;
	/**
	 * Values are binary doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004; round when
	 * comparing or displaying totals.
	 */
	private Double vrCofins;
	private Double vrDesconto;
	private Double vrIcms;
	private Double vrIcmsIsento;
	private Double vrIcmsOutros;
	private Double vrPis;
	private Double vrPrestacao;
	private Double vrReceber;

	/**
	 * The id is drawn through the generator named sequence over database sequence
	 * GEN_CTE_VLR_IMPOSTOS on first save, and is null before that.
	 */
	@Id
	@Column(name = "ID_CTE_VLR_IMPOSTOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CTE_VLR_IMPOSTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Rates and bases are plain columns with no range checks here; any Double, including negative
	 * values or NaN, is passed through as given.
	 */
	@Column(name = "ALIQ_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqCofins", name = "Aliq Cofins") })
	@DinamycReportMethods(name = "Aliq Cofins")
	public Double getAliqCofins() {
		return aliqCofins;
	}

	public void setAliqCofins(Double aliqCofins) {
		this.aliqCofins = aliqCofins;
	}

	@Column(name = "ALIQ_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqPis", name = "Aliq Pis") })
	@DinamycReportMethods(name = "Aliq Pis")
	public Double getAliqPis() {
		return aliqPis;
	}

	public void setAliqPis(Double aliqPis) {
		this.aliqPis = aliqPis;
	}

	@Column(name = "BASE_CALC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalcCofins", name = "Base Calc Cofins") })
	@DinamycReportMethods(name = "Base Calc Cofins")
	public Double getBaseCalcCofins() {
		return baseCalcCofins;
	}

	public void setBaseCalcCofins(Double baseCalcCofins) {
		this.baseCalcCofins = baseCalcCofins;
	}

	@Column(name = "BASE_CALC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalcIcms", name = "Base Calc Icms") })
	@DinamycReportMethods(name = "Base Calc Icms")
	public Double getBaseCalcIcms() {
		return baseCalcIcms;
	}

	public void setBaseCalcIcms(Double baseCalcIcms) {
		this.baseCalcIcms = baseCalcIcms;
	}

	@Column(name = "BASE_CALC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalcPis", name = "Base Calc Pis") })
	@DinamycReportMethods(name = "Base Calc Pis")
	public Double getBaseCalcPis() {
		return baseCalcPis;
	}

	public void setBaseCalcPis(Double baseCalcPis) {
		this.baseCalcPis = baseCalcPis;
	}

	/**
	 * This side owns the foreign key ID_CTE, since the mapping has no mappedBy. LAZY fetching
	 * defers loading the Cte until it is used, and the finder path cte.identificador refers to
	 * that row's id.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cte.identificador", name = "Cte") })
	@DinamycReportMethods(name = "Cte")
	public Cte getCte() {
		return cte;
	}

	public void setCte(Cte cte) {
		this.cte = cte;
	}

	/**
	 * The Cofins link uses column ID_INCIDENCIA_COFINS; many rows here may share one
	 * IncidenciaPisCofins row.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaCofins.identificador", name = "Incidencia Cofins") })
	@DinamycReportMethods(name = "Incidencia Cofins")
	public IncidenciaPisCofins getIncidenciaCofins() {
		return incidenciaCofins;
	}

	public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
		this.incidenciaCofins = incidenciaCofins;
	}

	/**
	 * The Pis link uses its own column ID_INCIDENCIA_PIS, so changing it never touches the Cofins
	 * link.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPis.identificador", name = "Incidencia Pis") })
	@DinamycReportMethods(name = "Incidencia Pis")
	public IncidenciaPisCofins getIncidenciaPis() {
		return incidenciaPis;
	}

	public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
		this.incidenciaPis = incidenciaPis;
	}

	/**
	 * The amount columns carry no precision or scale, so how many decimals are kept depends on the
	 * database column type.
	 */
	@Column(name = "VR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofins", name = "Vr Cofins") })
	@DinamycReportMethods(name = "Vr Cofins")
	public Double getVrCofins() {
		return vrCofins;
	}

	public void setVrCofins(Double vrCofins) {
		this.vrCofins = vrCofins;
	}

	@Column(name = "VR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDesconto", name = "Vr Desconto") })
	@DinamycReportMethods(name = "Vr Desconto")
	public Double getVrDesconto() {
		return vrDesconto;
	}

	public void setVrDesconto(Double vrDesconto) {
		this.vrDesconto = vrDesconto;
	}

	@Column(name = "VR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcms", name = "Vr Icms") })
	@DinamycReportMethods(name = "Vr Icms")
	public Double getVrIcms() {
		return vrIcms;
	}

	public void setVrIcms(Double vrIcms) {
		this.vrIcms = vrIcms;
	}

	@Column(name = "VR_ICMS_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsIsento", name = "Vr Icms Isento") })
	@DinamycReportMethods(name = "Vr Icms Isento")
	public Double getVrIcmsIsento() {
		return vrIcmsIsento;
	}

	public void setVrIcmsIsento(Double vrIcmsIsento) {
		this.vrIcmsIsento = vrIcmsIsento;
	}

	@Column(name = "VR_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsOutros", name = "Vr Icms Outros") })
	@DinamycReportMethods(name = "Vr Icms Outros")
	public Double getVrIcmsOutros() {
		return vrIcmsOutros;
	}

	public void setVrIcmsOutros(Double vrIcmsOutros) {
		this.vrIcmsOutros = vrIcmsOutros;
	}

	@Column(name = "VR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPis", name = "Vr Pis") })
	@DinamycReportMethods(name = "Vr Pis")
	public Double getVrPis() {
		return vrPis;
	}

	public void setVrPis(Double vrPis) {
		this.vrPis = vrPis;
	}

	/**
	 * Prestacao, desconto and receber are independent columns; setting one does not update the
	 * others, so keeping them consistent is the caller's job.
	 */
	@Column(name = "VR_PRESTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPrestacao", name = "Vr Prestacao") })
	@DinamycReportMethods(name = "Vr Prestacao")
	public Double getVrPrestacao() {
		return vrPrestacao;
	}

	public void setVrPrestacao(Double vrPrestacao) {
		this.vrPrestacao = vrPrestacao;
	}

	@Column(name = "VR_RECEBER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrReceber", name = "Vr Receber") })
	@DinamycReportMethods(name = "Vr Receber")
	public Double getVrReceber() {
		return vrReceber;
	}

	public void setVrReceber(Double vrReceber) {
		this.vrReceber = vrReceber;
	}

	@Override
	public String toString() {
		// An unsaved object prints as the text null, since String.valueOf turns a null Long into
		// that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false.
		if (!(other instanceof CteVlrImpostos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CteVlrImpostos castOther = (CteVlrImpostos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 12 and 12 give true even when every amount differs; ids 12 and 13 give
			// false.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder yields 17*37 + id hash, e.g. 641 for id 12 and 629 for a null id; the
		// value shifts when an id is assigned, so hash-based collections should hold only saved
		// objects.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
