/*
 * Maps table LOTE_EVENTOS_N_FE as a JPA entity holding a generated id, a return-reason text and a
 * Short status code. Because @Id sits on a getter, JPA uses property access and reads and writes
 * state through these getters and setters, not the fields. Equality, hashing and the string form
 * all depend on the id alone, which they read through getIdentificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LOTE_EVENTOS_N_FE")
@DinamycReportClass(name = "Lote Eventos NFe")
@QueryClassFinder(name = "Lote Eventos NFe")
public class LoteEventosNFe implements Serializable {

	/**
	 * Null until the entity is persisted and the generator named sequence, backed by
	 * GEN_LOTE_EVENTOS_N_FE, fills it in.
	 */
	private Long identificador;
	private String motivoRetorno;
	private Short status;

	@Id
	@Column(name = "ID_LOTE_EVENTOS_N_FE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_EVENTOS_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 only shapes the column definition; the setter itself does no length check.
	 */
	@Column(name = "MOTIVO_RETORNO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivoRetorno", name = "Motivo Retorno") })
	@DinamycReportMethods(name = "Motivo Retorno")
	public String getMotivoRetorno() {
		return motivoRetorno;
	}

	public void setMotivoRetorno(String motivoRetorno) {
		this.motivoRetorno = motivoRetorno;
	}

	/**
	 * Nullable wrapper: null is stored as SQL NULL, which differs from 0, and the setter accepts
	 * any Short.
	 */
	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// String.valueOf gives the text "null" for an unsaved entity and "42" for id 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LoteEventosNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteEventosNFe castOther = (LoteEventosNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
		// to 629 + 5 = 634. The hash therefore changes when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
