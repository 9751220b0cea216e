/*
 * Maps the FECHAMENTO_ITEM_OS table with a generated id and a short flag column; only the id takes
 * part in text form, equality and hash.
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
 * Closing record of a service order item.
 */
@Entity
@Table(name = "FECHAMENTO_ITEM_OS")
@DinamycReportClass(name = "Fechamento Item Os")
@QueryClassFinder(name = "Fechamento Item Os")
public class FechamentoItemOs implements Serializable {

	/**
	 * Null until persisting assigns a value from the sequence; JPA accesses it through the
	 * annotated getter.
	 */
	private Long identificador;
	/**
	 * Stored as a nullable Short in the FECHADO column; no values are checked or interpreted here.
	 */
	private Short fechado;

	/**
	 * New ids come from the GEN_FECHAMENTO_ITEM_OS sequence via the generator named "sequence".
	 */
	@Id
	@Column(name = "ID_FECHAMENTO_ITEM_OS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAMENTO_ITEM_OS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The flag is exposed to the query finder and report annotations under the label "Fechado",
	 * keyed by the property name fechado.
	 */
	@Column(name = "FECHADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechado", name = "Fechado") })
	@DinamycReportMethods(name = "Fechado")
	public Short getFechado() {
		return fechado;
	}

	public void setFechado(Short fechado) {
		this.fechado = fechado;
	}

	@Override
	public String toString() {
		// Shows only the id, so two rows that differ only in the flag print the same when their
		// ids match.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FechamentoItemOs))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamentoItemOs castOther = (FechamentoItemOs) other;
		// The flag is ignored: two instances with id 3 are equal whatever each holds in fechado.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, matching equals, which also leaves the flag out.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
