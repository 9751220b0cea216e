/*
 * Maps a row with a generated key and two lazy links: one to a ProdLocCentroEstoque row and one to
 * a GradeCor row. The link to ProdLocCentroEstoque is one-directional, since that entity keeps no
 * list of these items. Neither link cascades, so both referenced rows must already exist when this
 * item is saved. Equality and hashing depend only on this item's own key, not on the links.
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
@Table(name = "PROD_LOC_CENTRO_ESTOQUE_ITEM")
@DinamycReportClass(name = "Prod. Loc. Centro Estoque Item")
@QueryClassFinder(name = "Prod. Loc. Centro Estoque Item")
public class ProdLocCentroEstoqueItem implements Serializable {

	private Long identificador;
	private ProdLocCentroEstoque prodLocCentroEstoque;
	private GradeCor gradeCor;

	/**
	 * The key comes from the named sequence when the row is first persisted and is null until
	 * then.
	 */
	@Id
	@Column(name = "ID_PROD_LOC_CENTRO_ESTOQUE_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROD_LOC_CENTRO_ESTOQUE_ITE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * ID_PROD_LOC_CENTRO_ESTOQUE holds the parent's key. Without a cascade, Hibernate refuses to
	 * flush this item while the parent is still unsaved. Deleting the parent does not delete its
	 * items through this mapping.
	 */
	@ManyToOne(targetEntity = ProdLocCentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROD_LOC_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prodLocCentroEstoque.identificador", name = "Prod Loc Centro Estoque") })
	@DinamycReportMethods(name = "Prod Loc Centro Estoque")
	public ProdLocCentroEstoque getProdLocCentroEstoque() {
		return prodLocCentroEstoque;
	}

	public void setProdLocCentroEstoque(ProdLocCentroEstoque prodLocCentroEstoque) {
		this.prodLocCentroEstoque = prodLocCentroEstoque;
	}

	/**
	 * Lazy link to GradeCor through ID_GRADE_COR. The getter may return a proxy, so reading fields
	 * other than its key needs an open session.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Override
	public String toString() {
		// Shows only this item's key, for example "21", and never its links.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof excludes null and other types while accepting proxy subclasses, whose key
		// comes back through the getter.
		if (!(other instanceof ProdLocCentroEstoqueItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProdLocCentroEstoqueItem castOther = (ProdLocCentroEstoqueItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Two items with the same links but different keys hash differently, because only the key
		// is appended. Key 21 gives 629 + 21 = 650.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
