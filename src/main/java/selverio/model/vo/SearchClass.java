/*
 * Maps a row with a generated key and a text column of up to 100 characters; the key alone decides
 * the text form, equality and hashing.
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
@Table(name = "SEARCH_CLASS")
@DinamycReportClass(name = "Search Class")
@QueryClassFinder(name = "Search Class")
public class SearchClass implements Serializable {

	private Long identificador;
	private String voClass;

	/**
	 * The key stays null until the provider assigns it when the row is saved. Until then, two
	 * instances are equal only if they are the same object.
	 */
	@Id
	@Column(name = "ID_SEARCH_CLASS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SEARCH_CLASS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 sets the column size when the schema is generated. JPA does not trim or reject
	 * a longer value on set; the database decides when the row is written.
	 */
	@Column(name = "VO_CLASS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "voClass", name = "Vo Class") })
	@DinamycReportMethods(name = "Vo Class")
	public String getVoClass() {
		return voClass;
	}

	public void setVoClass(String voClass) {
		this.voClass = voClass;
	}

	@Override
	public String toString() {
		// An unsaved instance prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SearchClass))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SearchClass castOther = (SearchClass) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder gives every null-key instance the same hash. The value changes once the
		// key is assigned, so re-add an unsaved instance to any hash set after it is saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
