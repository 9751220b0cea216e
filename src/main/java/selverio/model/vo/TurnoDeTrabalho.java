/*
 * Persists TURNO_DE_TRABALHO rows made of an id from GEN_TURNO_DE_TRABALHO and a tipoJornada code
 * stored in TIPO_JORNADA. The getter annotations give JPA property access and list both values for
 * the query finder and dynamic reports. Equality, hashing and toString use only the id.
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
 * Work shift of a HorarioTrabalho; tipoJornada holds a ConstantsHorarioTrabalho value.
 */
@Entity
@Table(name = "TURNO_DE_TRABALHO")
@DinamycReportClass(name = "Turno De Trabalho")
@QueryClassFinder(name = "Turno De Trabalho")
public class TurnoDeTrabalho implements Serializable {

	private Long identificador;
	/**
	 * A boxed Short, so an unset code stays null both here and in the column; the entity does not
	 * check the value against any set of codes.
	 */
	private Short tipoJornada;

	@Id
	@Column(name = "ID_TURNO_DE_TRABALHO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TURNO_DE_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column declares no nullable or range limit, so any short value, or none, is stored as
	 * given.
	 */
	@Column(name = "TIPO_JORNADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoJornada", name = "Tipo Jornada") })
	@DinamycReportMethods(name = "Tipo Jornada")
	public Short getTipoJornada() {
		return tipoJornada;
	}

	public void setTipoJornada(Short tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	/**
	 * Returns only the id text, such as "7", without the tipoJornada code.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TurnoDeTrabalho))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TurnoDeTrabalho castOther = (TurnoDeTrabalho) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The shift code plays no part in the hash; only the id does.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
