/*
 * Maps a DIA_SEMANA row that pairs a sequence-generated id with a single integer dia value, using
 * JPA property access. Instances are identified by the id alone.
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
@Table(name = "DIA_SEMANA")
@DinamycReportClass(name = "Dia Semana")
@QueryClassFinder(name = "Dia Semana")
public class DiaSemana implements Serializable {

	private Long identificador;
	private Integer dia;

	/**
	 * The id is drawn from GEN_DIA_SEMANA on persist and stays null before that.
	 */
	@Id
	@Column(name = "ID_DIA_SEMANA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIA_SEMANA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Nullable Integer with no range check here; whatever number is set is written as is.
	 */
	@Column(name = "DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dia", name = "Dia") })
	@DinamycReportMethods(name = "Dia")
	public Integer getDia() {
		return dia;
	}

	public void setDia(Integer dia) {
		this.dia = dia;
	}

	@Override
	public String toString() {
		// Prints only the id, not dia, so two unsaved rows both print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiaSemana))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiaSemana castOther = (DiaSemana) other;
		// Only the ids are compared, so two saved rows with the same dia but different ids are not
		// equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the id alone, matching equals; it shifts when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
