/*
 * Maps one row of MODELO_FISCAL_PIS_COFINS as a JPA entity holding Short flag and type columns,
 * two Double minimum values, and lazy links to IncidenciaPisCofins and NaturezaBCCredito. Because
 * the annotations sit on the getters, the provider uses property access. Those annotations also
 * supply the labels for search and report columns. The generated id is the only state that equals,
 * hashCode and toString read.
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
@Table(name = "MODELO_FISCAL_PIS_COFINS")
@DinamycReportClass(name = "Modelo Fiscal Pis Cofins")
@QueryClassFinder(name = "Modelo Fiscal Pis Cofins")
public class ModeloFiscalPisCofins implements Serializable {

	/**
	 * Filled by the provider from GEN_MODELO_FISCAL_PIS_COFINS at persist time. While it is null,
	 * equality is by reference and the hash is the one for a null id.
	 */
	private Long identificador;
	/**
	 * Like the other Short columns, it is stored exactly as set. The class neither limits its
	 * values nor rejects null.
	 */
	private Short abaterValorIcms;
	/**
	 * Both links are lazy many-to-one foreign keys. Many rows can share one target, and the
	 * target's fields load on first access inside an open session.
	 */
	private IncidenciaPisCofins incidenciaPisCofins;
	private Short incluiDesconto;
	private Short incluiDespAcess;
	private Short incluiFrete;
	private Short incluiSeguro;
	private NaturezaBCCredito naturezaBCCredito;
	/**
	 * tipoCofins and tipoPis are Short codes, and nothing here limits which codes are allowed.
	 */
	private Short tipoCofins;
	private Short tipoPis;
	/**
	 * Boxed Doubles: an absent minimum stays null, and unboxing a null one into a double throws
	 * NullPointerException.
	 */
	private Double valorMinimoCofins;
	private Double valorMinimoPis;

	@Id
	@Column(name = "ID_MODELO_FISCAL_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ABATER_VALOR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterValorIcms", name = "Abater Valor Icms") })
	@DinamycReportMethods(name = "Abater Valor Icms")
	public Short getAbaterValorIcms() {
		return abaterValorIcms;
	}

	public void setAbaterValorIcms(Short abaterValorIcms) {
		this.abaterValorIcms = abaterValorIcms;
	}

	/**
	 * The search entry filters on the linked row's identificador, not on the entity object.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPisCofins.identificador", name = "Incidencia Pis Cofins") })
	@DinamycReportMethods(name = "Incidencia Pis Cofins")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}

	@Column(name = "INCLUI_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDesconto", name = "Inclui Desconto") })
	@DinamycReportMethods(name = "Inclui Desconto")
	public Short getIncluiDesconto() {
		return incluiDesconto;
	}

	public void setIncluiDesconto(Short incluiDesconto) {
		this.incluiDesconto = incluiDesconto;
	}

	@Column(name = "INCLUI_DESP_ACESS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDespAcess", name = "Inclui Desp Acess") })
	@DinamycReportMethods(name = "Inclui Desp Acess")
	public Short getIncluiDespAcess() {
		return incluiDespAcess;
	}

	public void setIncluiDespAcess(Short incluiDespAcess) {
		this.incluiDespAcess = incluiDespAcess;
	}

	@Column(name = "INCLUI_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiFrete", name = "Inclui Frete") })
	@DinamycReportMethods(name = "Inclui Frete")
	public Short getIncluiFrete() {
		return incluiFrete;
	}

	public void setIncluiFrete(Short incluiFrete) {
		this.incluiFrete = incluiFrete;
	}

	@Column(name = "INCLUI_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiSeguro", name = "Inclui Seguro") })
	@DinamycReportMethods(name = "Inclui Seguro")
	public Short getIncluiSeguro() {
		return incluiSeguro;
	}

	public void setIncluiSeguro(Short incluiSeguro) {
		this.incluiSeguro = incluiSeguro;
	}

	/**
	 * The report and search label is "Natureza BCCredito", and the search filters on the linked
	 * row's id.
	 */
	@ManyToOne(targetEntity = NaturezaBCCredito.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaBCCredito.identificador", name = "Natureza BCCredito") })
	@DinamycReportMethods(name = "Natureza BCCredito")
	public NaturezaBCCredito getNaturezaBCCredito() {
		return naturezaBCCredito;
	}

	public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
		this.naturezaBCCredito = naturezaBCCredito;
	}

	@Column(name = "TIPO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCofins", name = "Tipo Cofins") })
	@DinamycReportMethods(name = "Tipo Cofins")
	public Short getTipoCofins() {
		return tipoCofins;
	}

	public void setTipoCofins(Short tipoCofins) {
		this.tipoCofins = tipoCofins;
	}

	@Column(name = "TIPO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPis", name = "Tipo Pis") })
	@DinamycReportMethods(name = "Tipo Pis")
	public Short getTipoPis() {
		return tipoPis;
	}

	public void setTipoPis(Short tipoPis) {
		this.tipoPis = tipoPis;
	}

	@Column(name = "VALOR_MINIMO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoCofins", name = "Valor Minimo Cofins") })
	@DinamycReportMethods(name = "Valor Minimo Cofins")
	public Double getValorMinimoCofins() {
		return valorMinimoCofins;
	}

	public void setValorMinimoCofins(Double valorMinimoCofins) {
		this.valorMinimoCofins = valorMinimoCofins;
	}

	@Column(name = "VALOR_MINIMO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoPis", name = "Valor Minimo Pis") })
	@DinamycReportMethods(name = "Valor Minimo Pis")
	public Double getValorMinimoPis() {
		return valorMinimoPis;
	}

	public void setValorMinimoPis(Double valorMinimoPis) {
		this.valorMinimoPis = valorMinimoPis;
	}

	@Override
	public String toString() {
		// Prints only the id. A new instance gives "null", and one with id 42 gives "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Fails for null and for unrelated types. Subclasses, such as provider proxies, pass.
		if (!(other instanceof ModeloFiscalPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalPisCofins castOther = (ModeloFiscalPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 5 and 5 give true, ids 5 and 6 give false, whatever the other columns
			// hold.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Used when either id is null. Object.equals is then true only for the very same instance.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone to match equals. Assigning an id on persist changes this value
		// for the same object.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
