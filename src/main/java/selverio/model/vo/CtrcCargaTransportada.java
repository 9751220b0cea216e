/*
 * Maps one row of table CTRC_CARGA_TRANSPORTADA: a generated id, a lazily fetched many-to-one link
 * to a Ctrc through column ID_CTRC, and six text columns for tax numbers, municipality codes and
 * state registrations of sender and recipient. CtrcDocumentosFiscais rows point back at this
 * class, forming a chain down to Ctrc and its Cte. Accessors carry the mappings, so the provider
 * reads and writes through them. Equality, hashing and toString depend only on the id.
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
@Table(name = "CTRC_CARGA_TRANSPORTADA")
@DinamycReportClass(name = "Ctrc Carga Transportada")
@QueryClassFinder(name = "Ctrc Carga Transportada")
public class CtrcCargaTransportada implements Serializable {

	private Long identificador;
	/**
	 * All six text fields are Strings, so leading zeros, dots or slashes are kept exactly as
	 * given; no formatting or check-digit validation happens here.
	 */
	private String cnpjDestinatario;
	private String cnpjRemetente;
	private String codMunDestinatario;
	private String codMunOrigem;
	private Ctrc ctrc;
	private String inscEstDestinatario;
	private String inscEstRemetente;

	/**
	 * The generator named sequence supplies ids from database sequence GEN_CTRC_CARGA_TRANSPORTADA
	 * on first save; before that the getter returns null.
	 */
	@Id
	@Column(name = "ID_CTRC_CARGA_TRANSPORTADA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CTRC_CARGA_TRANSPORTADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 sizes the column when the schema is generated from these mappings; the setter
	 * does not check length, so longer values reach the database unchanged.
	 */
	@Column(name = "CNPJ_DESTINATARIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnpjDestinatario", name = "Cnpj Destinatario") })
	@DinamycReportMethods(name = "Cnpj Destinatario")
	public String getCnpjDestinatario() {
		return cnpjDestinatario;
	}

	public void setCnpjDestinatario(String cnpjDestinatario) {
		this.cnpjDestinatario = cnpjDestinatario;
	}

	@Column(name = "CNPJ_REMETENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnpjRemetente", name = "Cnpj Remetente") })
	@DinamycReportMethods(name = "Cnpj Remetente")
	public String getCnpjRemetente() {
		return cnpjRemetente;
	}

	public void setCnpjRemetente(String cnpjRemetente) {
		this.cnpjRemetente = cnpjRemetente;
	}

	/**
	 * The municipality codes are text, so a code written as 0012 keeps its leading zeros, which a
	 * numeric column would drop.
	 */
	@Column(name = "COD_MUN_DESTINATARIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codMunDestinatario", name = "Cod Mun Destinatario") })
	@DinamycReportMethods(name = "Cod Mun Destinatario")
	public String getCodMunDestinatario() {
		return codMunDestinatario;
	}

	public void setCodMunDestinatario(String codMunDestinatario) {
		this.codMunDestinatario = codMunDestinatario;
	}

	@Column(name = "COD_MUN_ORIGEM", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codMunOrigem", name = "Cod Mun Origem") })
	@DinamycReportMethods(name = "Cod Mun Origem")
	public String getCodMunOrigem() {
		return codMunOrigem;
	}

	public void setCodMunOrigem(String codMunOrigem) {
		this.codMunOrigem = codMunOrigem;
	}

	/**
	 * Many rows may share one Ctrc. LAZY defers loading it until first use, and the finder path
	 * ctrc.identificador refers to that Ctrc's id.
	 */
	@ManyToOne(targetEntity = Ctrc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTRC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ctrc.identificador", name = "Ctrc") })
	@DinamycReportMethods(name = "Ctrc")
	public Ctrc getCtrc() {
		return ctrc;
	}

	public void setCtrc(Ctrc ctrc) {
		this.ctrc = ctrc;
	}

	/**
	 * Both state-registration fields are nullable text with the same length 100 limit on the
	 * generated column.
	 */
	@Column(name = "INSC_EST_DESTINATARIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscEstDestinatario", name = "Insc Est Destinatario") })
	@DinamycReportMethods(name = "Insc Est Destinatario")
	public String getInscEstDestinatario() {
		return inscEstDestinatario;
	}

	public void setInscEstDestinatario(String inscEstDestinatario) {
		this.inscEstDestinatario = inscEstDestinatario;
	}

	@Column(name = "INSC_EST_REMETENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscEstRemetente", name = "Insc Est Remetente") })
	@DinamycReportMethods(name = "Insc Est Remetente")
	public String getInscEstRemetente() {
		return inscEstRemetente;
	}

	public void setInscEstRemetente(String inscEstRemetente) {
		this.inscEstRemetente = inscEstRemetente;
	}

	@Override
	public String toString() {
		// Prints the id alone, or the text null before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof, so equals(null) returns false.
		if (!(other instanceof CtrcCargaTransportada))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CtrcCargaTransportada castOther = (CtrcCargaTransportada) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 9 and 9 compare equal even if the tax numbers differ; ids 9 and 10 do
			// not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash is 17*37 + id hash, e.g. 638 for id 9 and 629 for a null id, so it moves when an id
		// is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
