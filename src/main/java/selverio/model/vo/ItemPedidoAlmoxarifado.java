/*
 * Maps ITEM_PEDIDO_ALMOXARIFADO to an entity that ties a Produto and a total quantity to a
 * PedidoAlmoxarifado. It owns a list of GradeItemPedidoAlmoxarifado rows and is referenced by one
 * AtendPedidoAlmoxItem. The grades list cascades every operation and deletes orphans, the two
 * many-to-one links are lazy, and the one-to-one is the inverse side. Equality and hashing depend
 * on the sequence-generated id.
 */
package selverio.model.vo;

import javax.persistence.OneToOne;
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
@Table(name = "ITEM_PEDIDO_ALMOXARIFADO")
@DinamycReportClass(name = "Item Pedido Almoxarifado")
@QueryClassFinder(name = "Item Pedido Almoxarifado")
public class ItemPedidoAlmoxarifado implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new item can take grades at once, but the setter can still
	 * replace it, including with null.
	 */
	private List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado = new ArrayList<GradeItemPedidoAlmoxarifado>();
	private PedidoAlmoxarifado pedidoAlmoxarifado;
	private Produto produto;
	private Double quantidadeTotal;
	private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

	@Id
	@Column(name = "ID_ITEM_PEDIDO_ALMOXARIFADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each grade's itemPedidoAlmoxarifado property owns the foreign key, so a grade added here
	 * must also point back to this item or its key column stays empty. Cascade ALL carries
	 * persist, merge and remove to the grades, and orphan removal deletes a grade taken out of the
	 * list. FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "itemPedidoAlmoxarifado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grades Itens Almoxarifado")
	public List<GradeItemPedidoAlmoxarifado> getGradesItensAlmoxarifado() {
		return gradesItensAlmoxarifado;
	}

	/**
	 * Hibernate tracks orphans through the collection it loaded, so on a managed item the usual
	 * route is to edit the existing list rather than pass a new one here.
	 */
	public void setGradesItensAlmoxarifado(List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado) {
		this.gradesItensAlmoxarifado = gradesItensAlmoxarifado;
	}

	/**
	 * The ID_PEDIDO_ALMOXARIFADO key is stored in this item's table, and loading the order waits
	 * until it is first accessed.
	 */
	@ManyToOne(targetEntity = PedidoAlmoxarifado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoAlmoxarifado.identificador", name = "Pedido Almoxarifado") })
	@DinamycReportMethods(name = "Pedido Almoxarifado")
	public PedidoAlmoxarifado getPedidoAlmoxarifado() {
		return pedidoAlmoxarifado;
	}

	public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
		this.pedidoAlmoxarifado = pedidoAlmoxarifado;
	}

	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	/**
	 * Stored as given: this class does not sum it from the grades, and a null column comes back as
	 * null, not 0.0.
	 */
	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	/**
	 * This is the inverse side: AtendPedidoAlmoxItem's itemPedidoAlmoxarifado property owns the
	 * key, so setting the reference here alone writes nothing to the database.
	 */
	@OneToOne(mappedBy = "itemPedidoAlmoxarifado", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Atend Pedido Almox Item")
	public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
		return atendPedidoAlmoxItem;
	}

	public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
		this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPedidoAlmoxarifado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPedidoAlmoxarifado castOther = (ItemPedidoAlmoxarifado) other;
		// Two items loaded separately with id 8 are equal here even though they are different
		// objects.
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
