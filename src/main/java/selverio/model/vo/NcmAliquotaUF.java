/*
 * Maps one row of NCM_ALIQUOTA_UF, an ICMS rate tied to one Ncm and one UnidadeFederativa. The ncm
 * property is the owning side that Ncm.getAliquotasUF names in its mappedBy. ID_NCM is therefore
 * written from here, and a rate joins an Ncm's list in the database only after setNcm is called.
 * Both links load lazily, and equality, hashing and the text form follow the generated id.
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
@Table(name = "NCM_ALIQUOTA_UF")
@DinamycReportClass(name = "Ncm Aliquota UF")
@QueryClassFinder(name = "Ncm Aliquota UF")
public class NcmAliquotaUF implements Serializable {

	private Long identificador;
	private Double aliquotaIcms;
	/**
	 * Both references are lazy, so reading their non-id properties outside an open Hibernate
	 * session can fail with a lazy-initialization error.
	 */
	private UnidadeFederativa uf;
	private Ncm ncm;

	@Id
	@Column(name = "ID_NCM_ALIQUOTA_UF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NCM_ALIQUOTA_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "uf.identificador", name = "Uf") })
	@DinamycReportMethods(name = "Uf")
	public UnidadeFederativa getUf() {
		return uf;
	}

	public void setUf(UnidadeFederativa uf) {
		this.uf = uf;
	}

	/**
	 * Owning side of Ncm's aliquotasUF list; cascade is declared only on the Ncm side, so
	 * persisting a rate by itself does not persist an unsaved Ncm it points to.
	 */
	@ManyToOne(targetEntity = Ncm.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ncm.identificador", name = "Ncm") })
	@DinamycReportMethods(name = "Ncm")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NcmAliquotaUF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NcmAliquotaUF castOther = (NcmAliquotaUF) other;
		// Reads the ids through the getters, so a Hibernate proxy of this class (a runtime
		// subclass that passes the instanceof test) still reports its id without its own fields
		// being filled.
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
