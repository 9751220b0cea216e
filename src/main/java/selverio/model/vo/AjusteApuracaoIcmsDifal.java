/*
 * Maps AJUSTE_APURACAO_ICMS_DIFAL to a JPA entity that holds only its generated id and a lazy
 * many-to-one link to an ApuracaoIcmsDifalOrigemDestinoUF. Property access applies through the
 * annotated getters, and the id alone drives equals, hashCode and toString.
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
@Table(name = "AJUSTE_APURACAO_ICMS_DIFAL")
@DinamycReportClass(name = "Ajuste Apuracao Icms Difal")
@QueryClassFinder(name = "Ajuste Apuracao Icms Difal")
public class AjusteApuracaoIcmsDifal implements Serializable {

	private Long identificador;
	/**
	 * The property is named apuracaoIcms although its type is ApuracaoIcmsDifalOrigemDestinoUF.
	 * Mappings, the finder path and queries all go by the property name.
	 */
	private ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcms;

	@Id
	@Column(name = "ID_AJUSTE_APURACAO_ICMS_DIFAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AJUSTE_APURACAO_ICMS_DIFAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Join column ID_APURACAO_ICMS holds the referenced row's id. Because fetch is lazy, the
	 * returned object may be a proxy that loads its state on first access inside a persistence
	 * context.
	 */
	@ManyToOne(targetEntity = ApuracaoIcmsDifalOrigemDestinoUF.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoIcms.identificador", name = "Apuracao Icms") })
	@DinamycReportMethods(name = "Apuracao Icms")
	public ApuracaoIcmsDifalOrigemDestinoUF getApuracaoIcms() {
		return apuracaoIcms;
	}

	public void setApuracaoIcms(ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcms) {
		this.apuracaoIcms = apuracaoIcms;
	}

	@Override
	public String toString() {
		// Prints the id, or null until sequence GEN_AJUSTE_APURACAO_ICMS_DIFAL has supplied one.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AjusteApuracaoIcmsDifal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AjusteApuracaoIcmsDifal castOther = (AjusteApuracaoIcmsDifal) other;
		// Two objects with the same id but different apuracaoIcms links still compare equal,
		// because the link is never consulted.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All instances without an id share a single hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
