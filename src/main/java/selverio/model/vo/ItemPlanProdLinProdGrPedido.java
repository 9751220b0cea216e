/*
 * Maps one row of table ITEM_PLAN_PROD_LIN_PROD_GR_PEDI as a JPA entity, keyed by a value from
 * sequence GEN_ITEM_PLAN_PROD_LIN_PROD_GR, which points lazily at one GradeItemPedido through
 * column ID_GRADE_ITEM_PEDIDO. The annotations are placed on the getters, so persistence goes
 * through the getter and setter pairs. These getters also carry the labels used by the query
 * finder and the dynamic reports. The id alone drives equals, hashCode and toString, so results
 * differ before and after the id is generated.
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
@Table(name = "ITEM_PLAN_PROD_LIN_PROD_GR_PEDI")
@DinamycReportClass(name = "Item Plan Prod Lin Prod Gr Pedido")
@QueryClassFinder(name = "Item Plan Prod Lin Prod Gr Pedido")
public class ItemPlanProdLinProdGrPedido implements Serializable {

	/**
	 * Null until generated on persist or set by hand.
	 */
	private Long identificador;
	private GradeItemPedido gradeItemPedido;

	@Id
	@Column(name = "ID_ITEM_PLAN_PROD_LIN_PROD_GR_P", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PLAN_PROD_LIN_PROD_GR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the GradeItemPedido may be fetched only when first read; the finder
	 * filters on its identificador.
	 */
	@ManyToOne(targetEntity = GradeItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeItemPedido.identificador", name = "Grade Item Pedido") })
	@DinamycReportMethods(name = "Grade Item Pedido")
	public GradeItemPedido getGradeItemPedido() {
		return gradeItemPedido;
	}

	public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
		this.gradeItemPedido = gradeItemPedido;
	}

	@Override
	public String toString() {
		// Text of the id, or "null" while none is set.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPlanProdLinProdGrPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPlanProdLinProdGrPedido castOther = (ItemPlanProdLinProdGrPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object's identity check applies, so for example two unsaved instances with identical
		// fields are unequal, as are a saved one with id 3 and a separate unsaved one.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, which keeps equal ids at equal hashes; all instances without an id
		// share one hash, and an instance's hash changes when its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
