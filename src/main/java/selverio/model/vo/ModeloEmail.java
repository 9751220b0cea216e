/*
 * Maps rows of MODELO_EMAIL: a generated id, a binary body stored as a large object, and a title
 * column declared with length 100. Mapping annotations sit on the getters, so the JPA provider
 * reads and writes state through each getter/setter pair. The finder and report annotations expose
 * the id and title as searchable, reportable fields, while equals and hashCode both key off the
 * id.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "MODELO_EMAIL")
@DinamycReportClass(name = "Modelo Email")
@QueryClassFinder(name = "Modelo Email")
public class ModeloEmail implements Serializable {

	private Long identificador;
	/**
	 * Held by reference: getModelo returns this same array and setModelo keeps the caller's array,
	 * so changing those bytes afterwards changes the entity's state.
	 */
	private byte[] modelo;
	private String tituloEmail;

	/**
	 * The provider fills the id from the GEN_MODELO_EMAIL sequence on persist; before that it is
	 * null, which is the case equals and hashCode must handle.
	 */
	@Id
	@Column(name = "ID_MODELO_EMAIL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_EMAIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "MODELO")
	@Lob
	@DinamycReportMethods(name = "Modelo")
	public byte[] getModelo() {
		return modelo;
	}

	public void setModelo(byte[] modelo) {
		this.modelo = modelo;
	}

	@Column(name = "TITULO_EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tituloEmail", name = "Titulo Email") })
	@DinamycReportMethods(name = "Titulo Email")
	public String getTituloEmail() {
		return tituloEmail;
	}

	public void setTituloEmail(String tituloEmail) {
		this.tituloEmail = tituloEmail;
	}

	@Override
	public String toString() {
		// Prints only the id, so an unsaved instance shows as the text null rather than throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloEmail))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloEmail castOther = (ModeloEmail) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the builder's default 17 and 37, a null id hashes to 17*37 = 629 and id 5 to 629 +
		// 5 = 634, so the hash changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
