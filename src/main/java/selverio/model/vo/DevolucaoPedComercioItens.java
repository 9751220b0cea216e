/*
 * Persists one line of a return as a row of DEVOL_PED_COMERCIO_ITENS. The row links a
 * DevolucaoPedComercio header to one ItemPedidoComercio and records how much of that item is
 * returned. Hibernate reads and writes state through the annotated getters and setters, because
 * the @Id sits on a getter, and both links load lazily. Identity follows the generated
 * identificador once it is assigned and falls back to object identity before that.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "DEVOL_PED_COMERCIO_ITENS")
@DinamycReportClass(name = "Devolucao Ped Comercio Itens")
public class DevolucaoPedComercioItens implements Serializable {

	/**
	 * Null until Hibernate assigns it from the GEN_DEVOL_PED_COMERCIO_ITENS sequence on save;
	 * equals and hashCode both depend on it.
	 */
	private Long identificador;
	private ItemPedidoComercio itemPedidoComercio;
	/**
	 * Starts at 0.0 so a new line already has a value for the non-null qtde_devolver column before
	 * any quantity is set.
	 */
	private Double qtdeDevolver = 0.0;
	private DevolucaoPedComercio devolucaoPedComercio;

	@Id
	@Column(name = "ID_DEVOL_PED_COMERCIO_ITENS", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOL_PED_COMERCIO_ITENS")
	@DinamycReportMethods(name = "Identificador")	
	public Long getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Override
	public String toString() {
		// Object.toString prints the class name and the hex of hashCode(), so the output reflects
		// the identifier-based hash.
		return super.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoPedComercioItens))
			return false;
		// Unsaved instances compare by reference, so two new lines with null identifiers are equal
		// only if they are the same object.
		if (getIdentificador() == null || ((DevolucaoPedComercioItens) other).getIdentificador() == null)
			return super.equals(other);
		DevolucaoPedComercioItens castOther = (DevolucaoPedComercioItens) other;
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the identifier, so a new line's hash changes once it is saved; add it to
		// hash-based collections only after the id is set.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Column(name = "qtde_devolver", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Qtde Devolver")	
	public Double getQtdeDevolver() {
		return qtdeDevolver;
	}

	public void setQtdeDevolver(Double qtdeDevolver) {
		this.qtdeDevolver = qtdeDevolver;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_devol_ped_comercio", nullable = false)
	@DinamycReportMethods(name = "Devolucao Pedido Comercio")
	@ForeignKey(name = "FK_DEVOL_PED_COM_ITENS_DEVOL")
	public DevolucaoPedComercio getDevolucaoPedComercio() {
		return devolucaoPedComercio;
	}

	public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
		this.devolucaoPedComercio = devolucaoPedComercio;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_item_pedido_comercio", nullable = false)
	@DinamycReportMethods(name = "Item Pedido Comercio")
	@ForeignKey(name = "FK_DEVOL_PED_COM_ITENS_ITEM_PED")	
	public ItemPedidoComercio getItemPedidoComercio() {
		return itemPedidoComercio;
	}

	public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
		this.itemPedidoComercio = itemPedidoComercio;
	}

}
