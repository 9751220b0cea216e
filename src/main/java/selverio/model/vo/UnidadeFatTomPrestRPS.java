/*
 * JPA entity for UNIDADE_FAT_TOM_PREST_RPS that holds only a generated id and a lazy reference to
 * a TomadorPrestadorRps. The annotated getters make the provider use property access, and they
 * also label both properties for the query finder and for dynamic reports. equals and hashCode
 * work from the id alone, so two instances with the same non-null id count as the same row.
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
@Table(name = "UNIDADE_FAT_TOM_PREST_RPS")
@DinamycReportClass(name = "Unidade Fat Tom Prest RPS")
@QueryClassFinder(name = "Unidade Fat Tom Prest RPS")
public class UnidadeFatTomPrestRPS implements Serializable {

	private Long identificador;
	/**
	 * Stored in ID_TOMADOR_PRESTADOR_RPS, this is the row's only data besides its key.
	 */
	private TomadorPrestadorRps tomadorPrestadorRPS;

	/**
	 * The id comes from sequence GEN_UNIDADE_FAT_TOM_PREST_RPS and stays null on a new instance
	 * until persist. Until then, equals matches only the same object.
	 */
	@Id
	@Column(name = "ID_UNIDADE_FAT_TOM_PREST_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FAT_TOM_PREST_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the value may be a proxy. Its non-id properties need an open persistence
	 * context before they are read.
	 */
	@ManyToOne(targetEntity = TomadorPrestadorRps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TOMADOR_PRESTADOR_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tomadorPrestadorRPS.identificador", name = "Tomador Prestador RPS") })
	@DinamycReportMethods(name = "Tomador Prestador RPS")
	public TomadorPrestadorRps getTomadorPrestadorRPS() {
		return tomadorPrestadorRPS;
	}

	public void setTomadorPrestadorRPS(TomadorPrestadorRps tomadorPrestadorRPS) {
		this.tomadorPrestadorRPS = tomadorPrestadorRPS;
	}

	@Override
	public String toString() {
		// String.valueOf renders a missing id as "null", and id 12 renders as "12".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof UnidadeFatTomPrestRPS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFatTomPrestRPS castOther = (UnidadeFatTomPrestRPS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, which keeps it consistent with equals: two instances
		// with id 12 get the same hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
