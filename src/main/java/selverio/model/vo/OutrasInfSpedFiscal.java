/*
 * Maps OUTRAS_INF_SPED_FISCAL rows to an entity that pairs a generated id with a one-to-one link
 * to a SpedFiscal record. The mapping annotations sit on the getters, so the provider reads and
 * writes state through them. The finder and report annotations expose the id and the link by name.
 * Equality and hashing rest on the id only.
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
@Table(name = "OUTRAS_INF_SPED_FISCAL")
@DinamycReportClass(name = "Outras Inf Sped Fiscal")
@QueryClassFinder(name = "Outras Inf Sped Fiscal")
public class OutrasInfSpedFiscal implements Serializable {

	/**
	 * Null until persist draws a value from the GEN_OUTRAS_INF_SPED_FISCAL sequence.
	 */
	private Long identificador;
	private SpedFiscal spedFiscal;

	@Id
	@Column(name = "ID_OUTRAS_INF_SPED_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OUTRAS_INF_SPED_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This side carries the ID_SPED_FISCAL join column, so setting spedFiscal here is what stores
	 * the link. The related record is fetched lazily on first access, and searches on it go by
	 * spedFiscal.identificador.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedFiscal.identificador", name = "Sped Fiscal") })
	@DinamycReportMethods(name = "Sped Fiscal")
	public SpedFiscal getSpedFiscal() {
		return spedFiscal;
	}

	public void setSpedFiscal(SpedFiscal spedFiscal) {
		this.spedFiscal = spedFiscal;
	}

	@Override
	public String toString() {
		// Shows only the id and never touches the linked SpedFiscal, so printing does not force
		// the lazy load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OutrasInfSpedFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OutrasInfSpedFiscal castOther = (OutrasInfSpedFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same id-only basis as equals. The hash changes once the sequence assigns the
		// id, so the value seen before persist differs from the one seen after.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
