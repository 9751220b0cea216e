/*
 * Maps ITEM_RECEPCAO_MERCADORIAS rows, each tied lazily to an ItemOrdemCompra and a
 * RecepcaoMercadorias, and each owning a list of GradeItemRecepcaoMercadorias children. The
 * children hold the foreign key through their itemRecepcaoMercadoria property. Every persistence
 * operation on an item cascades to its children. Equality and hashing use the generated key only.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ITEM_RECEPCAO_MERCADORIAS")
@DinamycReportClass(name = "Item Recepcao Mercadorias")
@QueryClassFinder(name = "Item Recepcao Mercadorias")
public class ItemRecepcaoMercadorias implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new item can take children before any load. The getter hands
	 * out this live list, and its contents are what cascading acts on.
	 */
	private List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias = new ArrayList<GradeItemRecepcaoMercadorias>();
	private ItemOrdemCompra itemOrdemCompra;
	private RecepcaoMercadorias recepcaoMercadoria;

	@Id
	@Column(name = "ID_ITEM_RECEPCAO_MERCADORIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_RECEPCAO_MERCADORIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes the child side the owner, so a child added here is linked in the database
	 * only if its itemRecepcaoMercadoria is set too. orphanRemoval deletes a child's row once it
	 * leaves this list. FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemRecepcaoMercadoria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Rec Mercadorias")
	public List<GradeItemRecepcaoMercadorias> getGradeItemRecMercadorias() {
		return gradeItemRecMercadorias;
	}

	public void setGradeItemRecMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias) {
		this.gradeItemRecMercadorias = gradeItemRecMercadorias;
	}

	/**
	 * Joined through ID_ITEM_ORDEM_COMPRA and fetched lazily. No cascade is declared, so
	 * persisting this item never persists the order item.
	 */
	@ManyToOne(targetEntity = ItemOrdemCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOrdemCompra.identificador", name = "Item Ordem Compra") })
	@DinamycReportMethods(name = "Item Ordem Compra")
	public ItemOrdemCompra getItemOrdemCompra() {
		return itemOrdemCompra;
	}

	public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
		this.itemOrdemCompra = itemOrdemCompra;
	}

	/**
	 * The receipt is joined by ID_RECEPCAO_MERCADORIA, likewise lazy and without cascade.
	 */
	@ManyToOne(targetEntity = RecepcaoMercadorias.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECEPCAO_MERCADORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recepcaoMercadoria.identificador", name = "Recepcao Mercadoria") })
	@DinamycReportMethods(name = "Recepcao Mercadoria")
	public RecepcaoMercadorias getRecepcaoMercadoria() {
		return recepcaoMercadoria;
	}

	public void setRecepcaoMercadoria(RecepcaoMercadorias recepcaoMercadoria) {
		this.recepcaoMercadoria = recepcaoMercadoria;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemRecepcaoMercadorias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemRecepcaoMercadorias castOther = (ItemRecepcaoMercadorias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two items with key 7 are equal even if their child lists differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With seed 17 and multiplier 37, a null key hashes to 629 and key 5 to 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
