/*
 * Maps rows of UNIDADE_FEDERATIVA_ORIG_DEST to a JPA entity that pairs an origin and a destination
 * UnidadeFederativa with an ICMS rate. Both ends reference the same entity type but use separate
 * join columns, so each row describes one directed origin-to-destination pair. Mapping,
 * query-finder labels and report labels are all on the getters. Equality, hashing and toString use
 * only the generated id.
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
@Table(name = "UNIDADE_FEDERATIVA_ORIG_DEST")
@DinamycReportClass(name = "Unidade Federativa Orig Dest")
@QueryClassFinder(name = "Unidade Federativa Orig Dest")
public class UnidadeFederativaOrigDest implements Serializable {

	private Long identificador;
	/**
	 * Nullable Double rate for the pair. No scale or range is enforced here, so whether 12 means
	 * 12% or 0.12 is up to the callers.
	 */
	private Double aliquotaICMS;
	private UnidadeFederativa unidadeFedDestino;
	private UnidadeFederativa unidadeFedOrigem;

	/**
	 * The sequence is named GEN_UNIDADE_FEDERATIVA_ORIG_DES, not the table name with a GEN_
	 * prefix. It must match the database object exactly, or inserts fail.
	 */
	@Id
	@Column(name = "ID_UNIDADE_FEDERATIVA_ORIG_DEST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FEDERATIVA_ORIG_DES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaICMS", name = "Aliquota ICMS") })
	@DinamycReportMethods(name = "Aliquota ICMS")
	public Double getAliquotaICMS() {
		return aliquotaICMS;
	}

	public void setAliquotaICMS(Double aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	/**
	 * The destination is joined through ID_UNIDADE_FED_DESTINO and loaded lazily. Nothing here
	 * stops it from being the same state as the origin.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FED_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFedDestino.identificador", name = "Unidade Fed Destino") })
	@DinamycReportMethods(name = "Unidade Fed Destino")
	public UnidadeFederativa getUnidadeFedDestino() {
		return unidadeFedDestino;
	}

	public void setUnidadeFedDestino(UnidadeFederativa unidadeFedDestino) {
		this.unidadeFedDestino = unidadeFedDestino;
	}

	/**
	 * The origin is joined through ID_UNIDADE_FED_ORIGEM. Being a separate column from the
	 * destination, swapping the two gives a different pair.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FED_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFedOrigem.identificador", name = "Unidade Fed Origem") })
	@DinamycReportMethods(name = "Unidade Fed Origem")
	public UnidadeFederativa getUnidadeFedOrigem() {
		return unidadeFedOrigem;
	}

	public void setUnidadeFedOrigem(UnidadeFederativa unidadeFedOrigem) {
		this.unidadeFedOrigem = unidadeFedOrigem;
	}

	@Override
	public String toString() {
		// Prints only the id, for example "3", or "null" before persist. Neither state is fetched,
		// so printing does not trigger lazy loading.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Two rows with the same origin and destination but different ids are not equal, because
		// only the ids are compared.
		if (!(other instanceof UnidadeFederativaOrigDest))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFederativaOrigDest castOther = (UnidadeFederativaOrigDest) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is taken from the id alone, so it agrees with equals whenever both ids are set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
