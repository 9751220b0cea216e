/*
 * Maps MOEDA rows to a JPA entity with a generated Long key and one nullable Short column,
 * PREFERENCIAL. The provider reaches both values through their getters and setters, because the
 * mapping annotations sit on getIdentificador and getPreferencial. Equality, hashing and toString
 * use only the key, so two instances that share an id are equal even when their preferencial
 * values differ.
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
@Table(name = "MOEDA")
@DinamycReportClass(name = "Moeda")
@QueryClassFinder(name = "Moeda")
public class Moeda implements Serializable {

	private Long identificador;
	/**
	 * Stored exactly as set, with no range check and null allowed; callers that unbox it to a
	 * short must handle null first.
	 */
	private Short preferencial;

	@Id
	@Column(name = "ID_MOEDA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOEDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "PREFERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preferencial", name = "Preferencial") })
	@DinamycReportMethods(name = "Preferencial")
	public Short getPreferencial() {
		return preferencial;
	}

	public void setPreferencial(Short preferencial) {
		this.preferencial = preferencial;
	}

	@Override
	public String toString() {
		// Prints the key alone, so toString never shows preferencial.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Moeda))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Moeda castOther = (Moeda) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so changing preferencial leaves the hash unchanged, while
		// assigning an id changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
