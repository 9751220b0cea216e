/*
 * Maps table CONFIG_AJUSTE_ICMS_DOC_FISCAL_M as a JPA entity that pairs one
 * ConfiguracaoAjusteIcmsDocFiscal with one ModeloFiscal under its own generated id.
 * ConfiguracaoAjusteIcmsDocFiscal, as shown, keeps no list of these rows. The pairs for a
 * configuration are therefore found by querying this entity on its configuracaoAjusteIcmsDocFiscal
 * property. Equality and hashing use the id only.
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

/**
 * Table and column names are written out in the annotations and must match the schema as spelled;
 * they are not derived from property names.
 */
@Entity
@Table(name = "CONFIG_AJUSTE_ICMS_DOC_FISCAL_M")
@DinamycReportClass(name = "Config Ajuste Icms Doc Fiscal Mod Fiscal")
@QueryClassFinder(name = "Config Ajuste Icms Doc Fiscal Mod Fiscal")
public class ConfigAjusteIcmsDocFiscalModFiscal implements Serializable {

	private Long identificador;
	private ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal;
	private ModeloFiscal modeloFiscal;

	@Id
	@Column(name = "ID_CONFIG_AJUSTE_ICMS_DOC_FISCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONFIG_AJUSTE_ICMS_DOC_FISC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both links are lazy proxies and nullable in this mapping. No unique constraint over the pair
	 * is declared, so the same configuration and model can be paired twice unless the database
	 * forbids it.
	 */
	@ManyToOne(targetEntity = ConfiguracaoAjusteIcmsDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONFI_AJUST_ICMS_DOC_FISCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "configuracaoAjusteIcmsDocFiscal.identificador", name = "Configuracao Ajuste Icms Doc Fiscal") })
	@DinamycReportMethods(name = "Configuracao Ajuste Icms Doc Fiscal")
	public ConfiguracaoAjusteIcmsDocFiscal getConfiguracaoAjusteIcmsDocFiscal() {
		return configuracaoAjusteIcmsDocFiscal;
	}

	public void setConfiguracaoAjusteIcmsDocFiscal(ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal) {
		this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
	}

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	@Override
	public String toString() {
		// The text is the id alone, for example "31"; the linked entities are not touched, so no
		// lazy load is triggered.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Also true for Hibernate proxies of this class, since they subclass it; null gives false.
		if (!(other instanceof ConfigAjusteIcmsDocFiscalModFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfigAjusteIcmsDocFiscalModFiscal castOther = (ConfigAjusteIcmsDocFiscalModFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Unsaved pairs share one hash value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
