/*
 * Maps one row of table CTRC_DOCUMENTOS_FISCAIS: a generated id, a lazily fetched many-to-one link
 * to a CtrcCargaTransportada, and the model code, issue date, number, series and total value of a
 * document. Through that link each row sits at the end of a chain leading to a Ctrc and then a
 * Cte. Mappings on the getters make the provider use these accessors. Equality, hashing and
 * toString depend only on the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CTRC_DOCUMENTOS_FISCAIS")
@DinamycReportClass(name = "Ctrc Documentos Fiscais")
@QueryClassFinder(name = "Ctrc Documentos Fiscais")
public class CtrcDocumentosFiscais implements Serializable {

	private Long identificador;
	private String codModeloDocFiscal;
	private CtrcCargaTransportada ctrcCargaTransportada;
	/**
	 * Held as java.util.Date, which is mutable; the getter and setter pass the same instance in
	 * and out.
	 */
	private Date dataEmissao;
	private Integer numeroDoc;
	private String serie;
	private Double vrTotal;

	/**
	 * The generator named sequence fills the id from database sequence GEN_CTRC_DOCUMENTOS_FISCAIS
	 * on first save, and it is null before that.
	 */
	@Id
	@Column(name = "ID_CTRC_DOCUMENTOS_FISCAIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CTRC_DOCUMENTOS_FISCAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "COD_MODELO_DOC_FISCAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codModeloDocFiscal", name = "Cod Modelo Doc Fiscal") })
	@DinamycReportMethods(name = "Cod Modelo Doc Fiscal")
	public String getCodModeloDocFiscal() {
		return codModeloDocFiscal;
	}

	public void setCodModeloDocFiscal(String codModeloDocFiscal) {
		this.codModeloDocFiscal = codModeloDocFiscal;
	}

	/**
	 * Many documents may share one CtrcCargaTransportada through column
	 * ID_CTRC_CARGA_TRANSPORTADA. LAZY defers loading it until first use, and the finder path
	 * refers to its id.
	 */
	@ManyToOne(targetEntity = CtrcCargaTransportada.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTRC_CARGA_TRANSPORTADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ctrcCargaTransportada.identificador", name = "Ctrc Carga Transportada") })
	@DinamycReportMethods(name = "Ctrc Carga Transportada")
	public CtrcCargaTransportada getCtrcCargaTransportada() {
		return ctrcCargaTransportada;
	}

	public void setCtrcCargaTransportada(CtrcCargaTransportada ctrcCargaTransportada) {
		this.ctrcCargaTransportada = ctrcCargaTransportada;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a value set at 14:30 reads back at
	 * midnight of the same day after a reload.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * Integer allows null for a missing number, and values above 2147483647 cannot be stored in
	 * this field.
	 */
	@Column(name = "NUMERO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroDoc", name = "Numero Doc") })
	@DinamycReportMethods(name = "Numero Doc")
	public Integer getNumeroDoc() {
		return numeroDoc;
	}

	public void setNumeroDoc(Integer numeroDoc) {
		this.numeroDoc = numeroDoc;
	}

	/**
	 * The series is text with length 100 on a generated column; the setter does not check length.
	 */
	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * The total is a binary double, so values like 0.1 + 0.2 come out as 0.30000000000000004;
	 * round before comparing.
	 */
	@Column(name = "VR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrTotal", name = "Vr Total") })
	@DinamycReportMethods(name = "Vr Total")
	public Double getVrTotal() {
		return vrTotal;
	}

	public void setVrTotal(Double vrTotal) {
		this.vrTotal = vrTotal;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CtrcDocumentosFiscais))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CtrcDocumentosFiscais castOther = (CtrcDocumentosFiscais) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 20 and 20 are equal even if number or series differ; ids 20 and 21 are
			// not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash is 17*37 + id hash, e.g. 649 for id 20 and 629 for a null id, so hash-based
		// collections should hold only saved objects.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
