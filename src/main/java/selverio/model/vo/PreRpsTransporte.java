/*
 * Maps PRE_RPS_TRANSPORTE as a JPA entity whose only data besides its generated identificador is a
 * lazy link to an Rps. Identity, hash and text all come from that identificador, so two unsaved
 * instances are equal only when they are the same object.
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
@Table(name = "PRE_RPS_TRANSPORTE")
@DinamycReportClass(name = "Pre Rps Transporte")
@QueryClassFinder(name = "Pre Rps Transporte")
public class PreRpsTransporte implements Serializable {

	/**
	 * Null until persist; the AUTO strategy with the named generator draws values from the
	 * GEN_PRE_RPS_TRANSPORTE sequence.
	 */
	private Long identificador;
	/**
	 * Joined through ID_RPS with no cascade, so the Rps must already be persistent before this row
	 * is flushed. Being lazy, it may arrive as a proxy that needs an open session to read.
	 */
	private Rps rps;

	@Id
	@Column(name = "ID_PRE_RPS_TRANSPORTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_RPS_TRANSPORTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rps.identificador", name = "Rps") })
	@DinamycReportMethods(name = "Rps")
	public Rps getRps() {
		return rps;
	}

	public void setRps(Rps rps) {
		this.rps = rps;
	}

	@Override
	public String toString() {
		// A null id prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreRpsTransporte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreRpsTransporte castOther = (PreRpsTransporte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends on the id alone and changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
