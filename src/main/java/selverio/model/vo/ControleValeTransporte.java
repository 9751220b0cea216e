/*
 * Maps a CONTROLE_VALE_TRANSPORTE row to a JPA entity with a sequence-generated Long key and a
 * period stored as a plain date. Property access runs through the annotated getters and their
 * setters. The key alone drives equals, hashCode and toString, so two instances with the same
 * period but different keys are unequal.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CONTROLE_VALE_TRANSPORTE")
@DinamycReportClass(name = "Controle Vale Transporte")
@QueryClassFinder(name = "Controle Vale Transporte")
public class ControleValeTransporte implements Serializable {

	private Long identificador;
	private Date periodo;

	/**
	 * The key comes from GEN_CONTROLE_VALE_TRANSPORTE on persist and is null before then.
	 */
	@Id
	@Column(name = "ID_CONTROLE_VALE_TRANSPORTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTROLE_VALE_TRANSPORTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date of periodo. A time of day set on it is not
	 * kept.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	/**
	 * The Date is kept by reference, not copied. Later changing the passed object, for instance
	 * with setTime, also changes this entity's periodo.
	 */
	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		// Returns the key as text, not the period, so a null key yields the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ControleValeTransporte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ControleValeTransporte castOther = (ControleValeTransporte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Key 2 hashes to 17*37 + 2 = 631, and a null key to 629. The period does not affect the
		// hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
