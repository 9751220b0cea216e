/*
 * The middle level of the pedido tree: it belongs to one AtendPedidoAlmox through column
 * ID_ATEND_PEDIDO_ALMOX, points one-to-one at an ItemPedidoAlmoxarifado, and owns a cascading list
 * of AtendPedidoAlmoxItemGrade. AtendPedidoAlmox.getItens() is mapped by this entity's
 * atendPedidoAlmox property, so this reference, not the parent's list, decides which foreign key
 * is written.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.OneToMany;
import javax.persistence.CascadeType;
import java.util.List;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ATEND_PEDIDO_ALMOX_ITEM")
@DinamycReportClass(name = "Atend. Pedido Almox. Item")
@QueryClassFinder(name = "Atend. Pedido Almox. Item")
public class AtendPedidoAlmoxItem implements Serializable {

	private Long identificador;
	private AtendPedidoAlmox atendPedidoAlmox;
	private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;
	/**
	 * Starts empty so grades can be added before the item is saved.
	 */
	private List<AtendPedidoAlmoxItemGrade> grades = new ArrayList<AtendPedidoAlmoxItemGrade>();

	/**
	 * Sequence GEN_ATEND_PEDIDO_ALMOX_ITEM supplies the id at persist time.
	 */
	@Id
	@Column(name = "ID_ATEND_PEDIDO_ALMOX_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATEND_PEDIDO_ALMOX_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Must be set on each item placed in a parent's itens list; if it is left null, the item is
	 * saved with a NULL ID_ATEND_PEDIDO_ALMOX even though it sits in that list.
	 */
	@ManyToOne(targetEntity = AtendPedidoAlmox.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "atendPedidoAlmox.identificador", name = "Atend Pedido Almox") })
	@DinamycReportMethods(name = "Atend Pedido Almox")
	public AtendPedidoAlmox getAtendPedidoAlmox() {
		return atendPedidoAlmox;
	}

	public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
		this.atendPedidoAlmox = atendPedidoAlmox;
	}

	/**
	 * A lazy one-to-one owned here; the ItemPedidoAlmoxarifado is not cascaded, so it must already
	 * be persisted.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedidoAlmoxarifado.identificador", name = "Item Pedido Almoxarifado") })
	@DinamycReportMethods(name = "Item Pedido Almoxarifado")
	public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
		return itemPedidoAlmoxarifado;
	}

	public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
		this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
	}

	/**
	 * Each grade writes its own key through its atendPedidoAlmoxItem field. Cascade ALL lets a
	 * save of the parent AtendPedidoAlmox reach these grades through this item, and removing a
	 * grade from the list deletes it at flush.
	 */
	@OneToMany(mappedBy = "atendPedidoAlmoxItem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grades")
	public List<AtendPedidoAlmoxItemGrade> getGrades() {
		return grades;
	}

	/**
	 * On a managed item, clear and refill the current list instead of swapping it, because orphan
	 * removal is tracked on the collection Hibernate loaded.
	 */
	public void setGrades(List<AtendPedidoAlmoxItemGrade> grades) {
		this.grades = grades;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtendPedidoAlmoxItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtendPedidoAlmoxItem castOther = (AtendPedidoAlmoxItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows the id, so it is the same for all unsaved items and changes once the
		// sequence assigns a value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
