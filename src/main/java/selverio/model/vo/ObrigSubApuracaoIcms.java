/*
 * Maps the OBRIG_SUB_APURACAO_ICMS table to an entity that links a generated id to a
 * SubApuracaoICMS row through the ID_SUB_APURACAO_ICMS foreign key. The mapping sits on the
 * getters, so the provider goes through the getter/setter pairs, and the finder and report
 * annotations label those getters. Identity rests on the id taken from the
 * GEN_OBRIG_SUB_APURACAO_ICMS sequence, and equals and hashCode ignore the linked row.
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

/**
 * Several rows of this table can reference the same SubApuracaoICMS, as the many-to-one mapping
 * allows.
 */
@Entity
@Table(name = "OBRIG_SUB_APURACAO_ICMS")
@DinamycReportClass(name = "Obrig Sub Apuracao Icms")
@QueryClassFinder(name = "Obrig Sub Apuracao Icms")
public class ObrigSubApuracaoIcms implements Serializable {

	/**
	 * Null until the provider assigns it on persist or a caller sets it.
	 */
	private Long identificador;
	/**
	 * May be null, since the join column declares no non-null constraint and nothing in this class
	 * requires a value.
	 */
	private SubApuracaoICMS subApuracaoICMS;

	@Id
	@Column(name = "ID_OBRIG_SUB_APURACAO_ICMS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OBRIG_SUB_APURACAO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetching lets the provider defer loading the referenced row; the finder entry searches
	 * through subApuracaoICMS.identificador, the referenced row's id.
	 */
	@ManyToOne(targetEntity = SubApuracaoICMS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_APURACAO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subApuracaoICMS.identificador", name = "Sub Apuracao ICMS") })
	@DinamycReportMethods(name = "Sub Apuracao ICMS")
	public SubApuracaoICMS getSubApuracaoICMS() {
		return subApuracaoICMS;
	}

	public void setSubApuracaoICMS(SubApuracaoICMS subApuracaoICMS) {
		this.subApuracaoICMS = subApuracaoICMS;
	}

	@Override
	public String toString() {
		// Prints only the id, e.g. "3", or "null" when it is unset.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ObrigSubApuracaoIcms))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ObrigSubApuracaoIcms castOther = (ObrigSubApuracaoIcms) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two instances with the same id are equal whichever SubApuracaoICMS each one points
			// to.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
