/*
 * Maps table TIPO_EVENTO_OS_PRODUCAO to an entity with a generated id and an integer tiposFixos
 * column. Both values are read and written by the provider through the annotated getters and the
 * matching setters. Identity comes from the id alone: toString prints it, and hashCode and equals
 * use nothing else, so tiposFixos can change without affecting membership in hash-based
 * collections.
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

/**
 * Type of an event of a production order (EventoOsProducaoLinhaProd.tipoEvento); tiposFixos 0 marks events whose hours count as reported.
 */
@Entity
@Table(name = "TIPO_EVENTO_OS_PRODUCAO")
@DinamycReportClass(name = "Tipo Evento Os Producao")
@QueryClassFinder(name = "Tipo Evento Os Producao")
public class TipoEventoOsProducao implements Serializable {

	/**
	 * Assigned from sequence GEN_TIPO_EVENTO_OS_PRODUCAO when the row is inserted.
	 */
	private Long identificador;
	/**
	 * Boxed Integer that is null when the column holds no value. Code that compares it with == to
	 * an int unboxes it and throws NullPointerException on null.
	 */
	private Integer tiposFixos;

	@Id
	@Column(name = "ID_TIPO_EVENTO_OS_PRODUCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_EVENTO_OS_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column has no declared length or nullability, so the provider's defaults apply.
	 */
	@Column(name = "TIPOS_FIXOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tiposFixos", name = "Tipos Fixos") })
	@DinamycReportMethods(name = "Tipos Fixos")
	public Integer getTiposFixos() {
		return tiposFixos;
	}

	public void setTiposFixos(Integer tiposFixos) {
		this.tiposFixos = tiposFixos;
	}

	@Override
	public String toString() {
		// Prints only the id. An instance with id 8 shows 8 whatever its tiposFixos value is.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoEventoOsProducao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoEventoOsProducao castOther = (TipoEventoOsProducao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 8 and 8 compare equal even when their tiposFixos differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// tiposFixos is left out of the hash. Id 8 hashes to 17*37+8 = 637, and a null id hashes
		// to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
