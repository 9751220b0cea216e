/*
 * Maps a CONTROLE_QUAL_LIN_PROD_SUB_OS row, the child side of ControleQualLinProd's
 * controleQualSubOS list, linking one header to one SubdivisaoOSProdLinhaProd. Both links are lazy
 * many-to-one references that store only the target key. The child's lifecycle follows the header:
 * saving or removing the header cascades here, and dropping the child from the header's list
 * deletes its row. Equality and hashing rest on this row's own generated key.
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
@Table(name = "CONTROLE_QUAL_LIN_PROD_SUB_OS")
@DinamycReportClass(name = "Controle Qual Lin Prod Sub OS")
@QueryClassFinder(name = "Controle Qual Lin Prod Sub OS")
public class ControleQualLinProdSubOS implements Serializable {

	private Long identificador;
	private ControleQualLinProd controleQualLinProd;
	private SubdivisaoOSProdLinhaProd subosLinProd;

	/**
	 * Generated from GEN_CONTROLE_QUAL_LIN_PROD_SUB on persist. It is usually reached through
	 * cascade from the header rather than a direct save.
	 */
	@Id
	@Column(name = "ID_CONTROLE_QUAL_LIN_PROD_SUB_O", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTROLE_QUAL_LIN_PROD_SUB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning side of the parent relation: this reference alone fills ID_CONTROLE_QUAL_LIN_PROD.
	 * Set it whenever the child is added to the parent's list, or the row is stored with no
	 * parent.
	 */
	@ManyToOne(targetEntity = ControleQualLinProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTROLE_QUAL_LIN_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "controleQualLinProd.identificador", name = "Controle Qual Lin Prod") })
	@DinamycReportMethods(name = "Controle Qual Lin Prod")
	public ControleQualLinProd getControleQualLinProd() {
		return controleQualLinProd;
	}

	/**
	 * Setting the parent here does not add this child to that parent's controleQualSubOS list. The
	 * in-memory list stays as it was until it is updated or reloaded.
	 */
	public void setControleQualLinProd(ControleQualLinProd controleQualLinProd) {
		this.controleQualLinProd = controleQualLinProd;
	}

	/**
	 * Only the subdivision's key is written to ID_SUBOS_LIN_PROD. No cascade is declared, so that
	 * entity must already be persistent when this row is flushed.
	 */
	@ManyToOne(targetEntity = SubdivisaoOSProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUBOS_LIN_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subosLinProd.identificador", name = "Subos Lin Prod") })
	@DinamycReportMethods(name = "Subos Lin Prod")
	public SubdivisaoOSProdLinhaProd getSubosLinProd() {
		return subosLinProd;
	}

	public void setSubosLinProd(SubdivisaoOSProdLinhaProd subosLinProd) {
		this.subosLinProd = subosLinProd;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ControleQualLinProdSubOS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ControleQualLinProdSubOS castOther = (ControleQualLinProdSubOS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two children loaded separately but sharing a key, for example 9, compare equal
			// through Long.equals.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A child's hash is 629 while unsaved and 629 plus its key afterwards, for example 638 for
		// key 9. It shifts when cascade assigns the key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
