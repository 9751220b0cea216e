/*
 * Maps one row of MODELO_FISCAL_IPI as a JPA entity that holds a Double rate, two lazy links to
 * other entities and a set of Short columns. Every mapping annotation sits on a getter, so the
 * persistence provider reads and writes state through the getter and setter pairs. The same
 * getters carry search and report annotations, and their name strings label each column. Identity
 * rests on the generated id alone: equals, hashCode and toString all read it and nothing else.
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
@Table(name = "MODELO_FISCAL_IPI")
@DinamycReportClass(name = "Modelo Fiscal Ipi")
@QueryClassFinder(name = "Modelo Fiscal Ipi")
public class ModeloFiscalIpi implements Serializable {

	/**
	 * Null until the provider assigns a value from the sequence on persist. Until then, equals
	 * falls back to identity and toString prints "null".
	 */
	private Long identificador;
	/**
	 * Boxed, so a NULL column stays null instead of becoming 0.0. Nothing in this class checks its
	 * range.
	 */
	private Double aliquotaIpi;
	/**
	 * Loaded lazily: the provider may hand back a proxy that fetches the row on first use. With
	 * Hibernate, reading its fields after the session closes throws LazyInitializationException.
	 */
	private ClasseEnquadramentoIPI classeEnquadramentoIpi;
	private IncidenciaIpi incidenciaIpi;
	/**
	 * The flag columns are Short rather than boolean, and this class accepts any value or null for
	 * them.
	 */
	private Short incluiDesconto;
	private Short incluiDespAcess;
	private Short incluiFrete;
	private Short incluiSeguro;
	private Short ipiCompoeBcIcms;
	private Short recuperarTributosIPI;
	private Short tipoAliquotaIpi;

	@Id
	@Column(name = "ID_MODELO_FISCAL_IPI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIpi", name = "Aliquota Ipi") })
	@DinamycReportMethods(name = "Aliquota Ipi")
	public Double getAliquotaIpi() {
		return aliquotaIpi;
	}

	public void setAliquotaIpi(Double aliquotaIpi) {
		this.aliquotaIpi = aliquotaIpi;
	}

	/**
	 * The search entry points at the linked row's identificador, so queries filter by that id
	 * rather than by the object.
	 */
	@ManyToOne(targetEntity = ClasseEnquadramentoIPI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSE_ENQUADRAMENTO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeEnquadramentoIpi.identificador", name = "Classe Enquadramento Ipi") })
	@DinamycReportMethods(name = "Classe Enquadramento Ipi")
	public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
		return classeEnquadramentoIpi;
	}

	public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
		this.classeEnquadramentoIpi = classeEnquadramentoIpi;
	}

	@ManyToOne(targetEntity = IncidenciaIpi.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIpi.identificador", name = "Incidencia Ipi") })
	@DinamycReportMethods(name = "Incidencia Ipi")
	public IncidenciaIpi getIncidenciaIpi() {
		return incidenciaIpi;
	}

	public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
		this.incidenciaIpi = incidenciaIpi;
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

	@Column(name = "IPI_COMPOE_BC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ipiCompoeBcIcms", name = "Ipi Compoe Bc Icms") })
	@DinamycReportMethods(name = "Ipi Compoe Bc Icms")
	public Short getIpiCompoeBcIcms() {
		return ipiCompoeBcIcms;
	}

	public void setIpiCompoeBcIcms(Short ipiCompoeBcIcms) {
		this.ipiCompoeBcIcms = ipiCompoeBcIcms;
	}

	@Column(name = "RECUPERAR_TRIBUTOS_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recuperarTributosIPI", name = "Recuperar Tributos IPI") })
	@DinamycReportMethods(name = "Recuperar Tributos IPI")
	public Short getRecuperarTributosIPI() {
		return recuperarTributosIPI;
	}

	public void setRecuperarTributosIPI(Short recuperarTributosIPI) {
		this.recuperarTributosIPI = recuperarTributosIPI;
	}

	@Column(name = "TIPO_ALIQUOTA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAliquotaIpi", name = "Tipo Aliquota Ipi") })
	@DinamycReportMethods(name = "Tipo Aliquota Ipi")
	public Short getTipoAliquotaIpi() {
		return tipoAliquotaIpi;
	}

	public void setTipoAliquotaIpi(Short tipoAliquotaIpi) {
		this.tipoAliquotaIpi = tipoAliquotaIpi;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved instance prints that.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and accepts subclasses, which includes the provider's
		// lazy proxies of this entity. Reading the id through the getter rather than the field
		// lets a proxy answer correctly.
		if (!(other instanceof ModeloFiscalIpi))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalIpi castOther = (ModeloFiscalIpi) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: two instances that both hold id 10 are equal even when every other column
			// differs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals compares references, so two unsaved instances are equal only when they are
		// the same object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so objects that are equal by id hash alike. The hash changes
		// when persisting assigns an id, so a HashSet that held the instance before that no longer
		// finds it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
