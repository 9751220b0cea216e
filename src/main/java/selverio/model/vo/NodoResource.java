/*
 * Maps a NODO_RESOURCE row whose only data, besides its GEN_NODO_RESOURCE sequence id, is a lazy
 * many-to-one link to a Nodo through ID_NODO. Annotations on the getters make JPA use property
 * access. Equality, hashing and toString all go through the id alone.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
@Table(name = "NODO_RESOURCE")
@DinamycReportClass(name = "Nodo Resource")
@QueryClassFinder(name = "Nodo Resource")
public class NodoResource implements Serializable {

	private Long identificador;
	/**
	 * Owning side of the link to Nodo; setting it and saving writes ID_NODO.
	 */
	private Nodo nodo;

	@Id
	@Column(name = "ID_NODO_RESOURCE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NODO_RESOURCE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The node loads lazily, so its fields are read only on first access within an open session;
	 * queries reach it by nodo.identificador.
	 */
	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	/**
	 * Shows the bare id, or "null" before the first save.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NodoResource))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NodoResource castOther = (NodoResource) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id-only hash, which changes once the entity is first persisted.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
