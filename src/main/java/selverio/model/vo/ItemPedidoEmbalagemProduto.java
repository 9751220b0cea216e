/*
 * Maps ITEM_PEDIDO_EMBALAGEM_PRODUTO to an entity that links an Embalagem to an ItemPedido
 * together with two numeric figures, nrEmbalagem and qtdePorEmbalagem. Both links are lazy
 * many-to-one with key columns in this table. The figures are stored as given, and equality and
 * hashing depend on the sequence-generated id.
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
@Table(name = "ITEM_PEDIDO_EMBALAGEM_PRODUTO")
@DinamycReportClass(name = "Item Pedido Embalagem Produto")
@QueryClassFinder(name = "Item Pedido Embalagem Produto")
public class ItemPedidoEmbalagemProduto implements Serializable {

	private Long identificador;
	private Embalagem embalagem;
	private ItemPedido itemPedido;
	private Double nrEmbalagem;
	private Double qtdePorEmbalagem;

	@Id
	@Column(name = "ID_ITEM_PEDIDO_EMBALAGEM_PRODUT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PEDIDO_EMBALAGEM_PRODU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the Embalagem loads through ID_EMBALAGEM on first use within a persistence context.
	 */
	@ManyToOne(targetEntity = Embalagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "embalagem.identificador", name = "Embalagem") })
	@DinamycReportMethods(name = "Embalagem")
	public Embalagem getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}

	/**
	 * Being many-to-one, one ItemPedido may have several of these rows, unlike ItemPedidoFiscal,
	 * whose link to ItemPedido is one-to-one.
	 */
	@ManyToOne(targetEntity = ItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedido.identificador", name = "Item Pedido") })
	@DinamycReportMethods(name = "Item Pedido")
	public ItemPedido getItemPedido() {
		return itemPedido;
	}

	public void setItemPedido(ItemPedido itemPedido) {
		this.itemPedido = itemPedido;
	}

	/**
	 * As a Double wrapper, null stays null, and unboxing a null value throws NullPointerException.
	 */
	@Column(name = "NR_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrEmbalagem", name = "Nr Embalagem") })
	@DinamycReportMethods(name = "Nr Embalagem")
	public Double getNrEmbalagem() {
		return nrEmbalagem;
	}

	public void setNrEmbalagem(Double nrEmbalagem) {
		this.nrEmbalagem = nrEmbalagem;
	}

	/**
	 * This class never multiplies it by nrEmbalagem. For example, 3 and 12 are stored as they are,
	 * and any total of 36 is left to callers.
	 */
	@Column(name = "QTDE_POR_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdePorEmbalagem", name = "Qtde Por Embalagem") })
	@DinamycReportMethods(name = "Qtde Por Embalagem")
	public Double getQtdePorEmbalagem() {
		return qtdePorEmbalagem;
	}

	public void setQtdePorEmbalagem(Double qtdePorEmbalagem) {
		this.qtdePorEmbalagem = qtdePorEmbalagem;
	}

	@Override
	public String toString() {
		// For an unsaved row this yields the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPedidoEmbalagemProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPedidoEmbalagemProduto castOther = (ItemPedidoEmbalagemProduto) other;
		// Ids 6 and 6 match through Long.equals, but if either id is absent, only the same object
		// counts as equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 6 hashes to 629 + 6 = 635.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
