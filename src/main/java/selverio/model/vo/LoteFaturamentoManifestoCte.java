/*
 * Maps table LOTE_FATURAMENTO_MANIFESTO_CTE as a JPA entity linking a generated id to one
 * ManifestoCteEletronico through a lazy many-to-one. The provider uses property access because the
 * annotations sit on the getters. Equality, hashing and the string form use the id only, never the
 * linked manifest.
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
@Table(name = "LOTE_FATURAMENTO_MANIFESTO_CTE")
@DinamycReportClass(name = "Lote Faturamento Manifesto Cte")
@QueryClassFinder(name = "Lote Faturamento Manifesto Cte")
public class LoteFaturamentoManifestoCte implements Serializable {

	/**
	 * Null until persist, when the value comes from sequence GEN_LOTE_FATURAMENTO_MANIFESTO.
	 */
	private Long identificador;
	/**
	 * Holds the manifest reached through foreign key column ID_MANIFESTO_CTE.
	 */
	private ManifestoCteEletronico manifestoCte;

	@Id
	@Column(name = "ID_LOTE_FATURAMENTO_MANIFESTO_C", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_FATURAMENTO_MANIFESTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the getter may return an uninitialized proxy that needs an open session to
	 * read. ManifestoCteEletronico keeps no collection of these rows, so the link can only be
	 * navigated from this side. The join column has no nullable flag, so a lot with no manifest is
	 * allowed.
	 */
	@ManyToOne(targetEntity = ManifestoCteEletronico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MANIFESTO_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "manifestoCte.identificador", name = "Manifesto Cte") })
	@DinamycReportMethods(name = "Manifesto Cte")
	public ManifestoCteEletronico getManifestoCte() {
		return manifestoCte;
	}

	public void setManifestoCte(ManifestoCteEletronico manifestoCte) {
		this.manifestoCte = manifestoCte;
	}

	@Override
	public String toString() {
		// Prints the id only, for example "3", or "null" before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LoteFaturamentoManifestoCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteFaturamentoManifestoCte castOther = (LoteFaturamentoManifestoCte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 3 to 632, which follows HashCodeBuilder's 17 and 37
		// constants.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
