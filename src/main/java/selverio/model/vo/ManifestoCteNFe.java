/*
 * Maps MANIFESTO_CTE_NFE as a JPA link row with a sequence-generated id, joining one
 * NotaFiscalPropria and one ManifestoCteEletronico through two lazy many-to-one foreign keys. Both
 * relations are exposed to the report and query-finder annotations through the related entity's
 * identificador path. Equality, hashing and toString use only this row's own id and never look at
 * the linked entities, so lazy relations are not touched by them.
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
 * Own invoice carried by an electronic CT-e manifest.
 */
@Entity
@Table(name = "MANIFESTO_CTE_NFE")
@DinamycReportClass(name = "Manifesto Cte NFe")
@QueryClassFinder(name = "Manifesto Cte NFe")
public class ManifestoCteNFe implements Serializable {

	/**
	 * Filled from sequence GEN_MANIFESTO_CTE_NFE on persist. It is null on a new instance, and
	 * that null is what sends equals to identity.
	 */
	private Long identificador;
	/**
	 * Stored in column ID_NFE. Either relation may be null, since neither join column is declared
	 * non-nullable.
	 */
	private NotaFiscalPropria nfe;
	private ManifestoCteEletronico manifestoCteEletronico;

	@Id
	@Column(name = "ID_MANIFESTO_CTE_NFE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MANIFESTO_CTE_NFE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY lets the provider load the invoice only when it is first used, so reading it may need
	 * an open persistence context. The query finder filters by the path nfe.identificador, which
	 * must keep matching the property name.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NFE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nfe.identificador", name = "Nfe") })
	@DinamycReportMethods(name = "Nfe")
	public NotaFiscalPropria getNfe() {
		return nfe;
	}

	public void setNfe(NotaFiscalPropria nfe) {
		this.nfe = nfe;
	}

	/**
	 * Same lazy mapping for the manifest side, joined on ID_MANIFESTO_CTE_ELETRONICO. The
	 * query-finder path string repeats the property name, so renaming this getter means updating
	 * that string too.
	 */
	@ManyToOne(targetEntity = ManifestoCteEletronico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "manifestoCteEletronico.identificador", name = "Manifesto Cte Eletronico") })
	@DinamycReportMethods(name = "Manifesto Cte Eletronico")
	public ManifestoCteEletronico getManifestoCteEletronico() {
		return manifestoCteEletronico;
	}

	public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
		this.manifestoCteEletronico = manifestoCteEletronico;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Example: two rows with id 7 are equal even if they point to different invoices, because
		// only the ids are compared.
		if (!(other instanceof ManifestoCteNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ManifestoCteNFe castOther = (ManifestoCteNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
