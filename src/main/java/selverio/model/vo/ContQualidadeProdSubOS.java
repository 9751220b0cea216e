/*
 * Maps CONT_QUALIDADE_PROD_SUB_OS as an entity holding a generated Long id and one lazy
 * many-to-one reference to SubdivisaoOSProdLinhaProd; identity, hashing and text form depend only
 * on the id.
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
@Table(name = "CONT_QUALIDADE_PROD_SUB_OS")
@DinamycReportClass(name = "Cont Qualidade Prod Sub OS")
@QueryClassFinder(name = "Cont Qualidade Prod Sub OS")
public class ContQualidadeProdSubOS implements Serializable {

	/**
	 * The property name subosLinProd is used by the getter/setter pair and the finder path, while
	 * the join column is ID_SUBOS_LIN_PROD. A rename has to keep all of these consistent.
	 */
	private Long identificador;
	private SubdivisaoOSProdLinhaProd subosLinProd;

	@Id
	@Column(name = "ID_CONT_QUALIDADE_PROD_SUB_OS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONT_QUALIDADE_PROD_SUB_OS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many rows may point to the same SubdivisaoOSProdLinhaProd, as many-to-one allows. A null
	 * reference leaves ID_SUBOS_LIN_PROD empty because the column is not declared non-null. LAZY
	 * may defer loading the target until first use.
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
		// Prints only the id, never the linked SubdivisaoOSProdLinhaProd, so toString does not
		// trigger loading of the lazy reference.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ContQualidadeProdSubOS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContQualidadeProdSubOS castOther = (ContQualidadeProdSubOS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids are matched by value; the SubdivisaoOSProdLinhaProd link plays no part in
			// equality.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
