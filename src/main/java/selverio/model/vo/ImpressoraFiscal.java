/*
 * Maps the IMPRESSORA_FISCAL table to a JPA entity holding descriptive data for one
 * ImpressoraFiscal record: ECF sequence number, serial, software version and install date, make,
 * model, type, an extra MF field and three Short-valued columns. Because @Id sits on the getter,
 * the provider uses property access, so every mapped column is read and written through its
 * getter/setter pair and renaming a getter changes the mapping. Each getter also carries a field
 * name and a label for the query-finder and dynamic-report annotations. Equality, hashing and
 * toString depend only on the generated key.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "IMPRESSORA_FISCAL")
@DinamycReportClass(name = "Impressora Fiscal")
@QueryClassFinder(name = "Impressora Fiscal")
public class ImpressoraFiscal implements Serializable {

	/**
	 * Generated key, null on a new instance until the provider assigns it on persist.
	 */
	private Long identificador;
	private Integer nrSequencialEcf;
	private String serie;
	/**
	 * Held as a java.util.Date, but the DATE temporal mapping on its getter stores only the
	 * calendar day, so any time of day is lost after a round trip through the database.
	 */
	private Date dataInstSoftwareEcf;
	/**
	 * These three Short columns accept any short value or null, and this class puts no bound on
	 * them.
	 */
	private Short indicadorGavetaFechada;
	private Short possuiGaveta;
	private Short possuiGuilhotina;
	/**
	 * The string columns declare length 100 on their getters, and this class does not truncate or
	 * check longer values itself.
	 */
	private String versaoSoftwareEcf;
	private String marcaEcf;
	private String modeloEcf;
	private String mfAdicional;
	private String tipoEcf;

	/**
	 * The generator named sequence is declared here and bound to the database sequence
	 * GEN_IMPRESSORA_FISCAL, and with GenerationType AUTO the provider decides how that generator
	 * assigns the key.
	 */
	@Id
	@Column(name = "ID_IMPRESSORA_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No length or nullability is declared, so the column keeps the JPA defaults and a null number
	 * is accepted.
	 */
	@Column(name = "NR_SEQUENCIAL_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrSequencialEcf", name = "Nr Sequencial Ecf") })
	@DinamycReportMethods(name = "Nr Sequencial Ecf")
	public Integer getNrSequencialEcf() {
		return nrSequencialEcf;
	}

	public void setNrSequencialEcf(Integer nrSequencialEcf) {
		this.nrSequencialEcf = nrSequencialEcf;
	}

	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "DATA_INST_SOFTWARE_ECF")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInstSoftwareEcf", name = "Data Inst Software Ecf") })
	@DinamycReportMethods(name = "Data Inst Software Ecf")
	public Date getDataInstSoftwareEcf() {
		return dataInstSoftwareEcf;
	}

	public void setDataInstSoftwareEcf(Date dataInstSoftwareEcf) {
		this.dataInstSoftwareEcf = dataInstSoftwareEcf;
	}

	@Column(name = "INDICADOR_GAVETA_FECHADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorGavetaFechada", name = "Indicador Gaveta Fechada") })
	@DinamycReportMethods(name = "Indicador Gaveta Fechada")
	public Short getIndicadorGavetaFechada() {
		return indicadorGavetaFechada;
	}

	public void setIndicadorGavetaFechada(Short indicadorGavetaFechada) {
		this.indicadorGavetaFechada = indicadorGavetaFechada;
	}

	@Column(name = "POSSUI_GAVETA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "possuiGaveta", name = "Possui Gaveta") })
	@DinamycReportMethods(name = "Possui Gaveta")
	public Short getPossuiGaveta() {
		return possuiGaveta;
	}

	public void setPossuiGaveta(Short possuiGaveta) {
		this.possuiGaveta = possuiGaveta;
	}

	@Column(name = "POSSUI_GUILHOTINA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "possuiGuilhotina", name = "Possui Guilhotina") })
	@DinamycReportMethods(name = "Possui Guilhotina")
	public Short getPossuiGuilhotina() {
		return possuiGuilhotina;
	}

	public void setPossuiGuilhotina(Short possuiGuilhotina) {
		this.possuiGuilhotina = possuiGuilhotina;
	}

	@Column(name = "VERSAO_SOFTWARE_ECF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoSoftwareEcf", name = "Versao Software Ecf") })
	@DinamycReportMethods(name = "Versao Software Ecf")
	public String getVersaoSoftwareEcf() {
		return versaoSoftwareEcf;
	}

	public void setVersaoSoftwareEcf(String versaoSoftwareEcf) {
		this.versaoSoftwareEcf = versaoSoftwareEcf;
	}

	@Column(name = "MARCA_ECF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "marcaEcf", name = "Marca Ecf") })
	@DinamycReportMethods(name = "Marca Ecf")
	public String getMarcaEcf() {
		return marcaEcf;
	}

	public void setMarcaEcf(String marcaEcf) {
		this.marcaEcf = marcaEcf;
	}

	@Column(name = "MODELO_ECF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloEcf", name = "Modelo Ecf") })
	@DinamycReportMethods(name = "Modelo Ecf")
	public String getModeloEcf() {
		return modeloEcf;
	}

	public void setModeloEcf(String modeloEcf) {
		this.modeloEcf = modeloEcf;
	}

	@Column(name = "MF_ADICIONAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mfAdicional", name = "Mf Adicional") })
	@DinamycReportMethods(name = "Mf Adicional")
	public String getMfAdicional() {
		return mfAdicional;
	}

	public void setMfAdicional(String mfAdicional) {
		this.mfAdicional = mfAdicional;
	}

	@Column(name = "TIPO_ECF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEcf", name = "Tipo Ecf") })
	@DinamycReportMethods(name = "Tipo Ecf")
	public String getTipoEcf() {
		return tipoEcf;
	}

	public void setTipoEcf(String tipoEcf) {
		this.tipoEcf = tipoEcf;
	}

	@Override
	public String toString() {
		// Prints only the key, for example 15 for key 15, or null for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false without a separate check.
		if (!(other instanceof ImpressoraFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ImpressoraFiscal castOther = (ImpressoraFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either key is null, so a saved and an unsaved instance of the same row
		// compare unequal unless they are the same object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the key and matches equals when both keys are set, but an instance
		// hashed before its key is assigned gets a different hash afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
