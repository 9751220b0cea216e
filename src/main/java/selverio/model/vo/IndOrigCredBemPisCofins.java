/*
 * Maps the IND_ORIG_CRED_BEM_PIS_COF table to a JPA code-table entity with a generated key and a
 * code with a declared length of 10. The table, key column and sequence names are shortened forms
 * of the class name, so searching the schema for the full class name will not find them. Equality
 * and hashing depend on the key only, and toString joins key and code.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * SPED PIS/COFINS code table: origin of the credit on the fixed asset (F130).
 */
@Entity
@Table(name = "IND_ORIG_CRED_BEM_PIS_COF")
@DinamycReportClass(name = "Ind Orig Cred Bem Pis Cofins")
@QueryClassFinder(name = "Ind Orig Cred Bem Pis Cofins")
public class IndOrigCredBemPisCofins implements Serializable {

	private Long identificador;
	private String codigo;

	/**
	 * The key column ID_IND_ORIG_CRED_BEM_PIS_COF and the sequence GEN_IND_ORIG_CRED_BEM_PIS_COF
	 * both end in COF, not COFINS.
	 */
	@Id
	@Column(name = "ID_IND_ORIG_CRED_BEM_PIS_COF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_IND_ORIG_CRED_BEM_PIS_COF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The code is not part of equality, so two saved rows with code 1 but keys 5 and 6 are
	 * unequal.
	 */
	@Column(name = "CODIGO", length = 10)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IndOrigCredBemPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IndOrigCredBemPisCofins castOther = (IndOrigCredBemPisCofins) other;
		// When both keys are present they are compared by value through EqualsBuilder, so two
		// distinct Long objects both holding 5 are equal.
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
