/*
 * Maps table RPS_CALC_PREMIO_PROD_TRANSP, which ties a generated key to one Rps through column
 * ID_RPS. The one-to-one is declared without mappedBy, so this class owns the ID_RPS column.
 * toString, equals and hashCode use the key alone.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "RPS_CALC_PREMIO_PROD_TRANSP")
@DinamycReportClass(name = "Rps Calc Premio Prod Transp")
@QueryClassFinder(name = "Rps Calc Premio Prod Transp")
public class RpsCalcPremioProdTransp implements Serializable {

	private Long identificador;
	/**
	 * The Rps linked through ID_RPS; null when none has been set.
	 */
	private Rps rps;

	@Id
	@Column(name = "ID_RPS_CALC_PREMIO_PROD_TRANSP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RPS_CALC_PREMIO_PROD_TRANSP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No targetEntity is given, so the provider takes the target type from the getter's return
	 * type, Rps. LAZY lets the provider return a proxy, whose fields need an open persistence
	 * context to load.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rps.identificador", name = "Rps") })
	@DinamycReportMethods(name = "Rps")
	public Rps getRps() {
		return rps;
	}

	/**
	 * Assigning the Rps is what writes ID_RPS on flush.
	 */
	public void setRps(Rps rps) {
		this.rps = rps;
	}

	@Override
	public String toString() {
		// Uses the id only, so printing does not load the Rps.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RpsCalcPremioProdTransp))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RpsCalcPremioProdTransp castOther = (RpsCalcPremioProdTransp) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The same id gives the same hash; the Rps takes no part in it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
