/*
 * Maps ITEM_PEDIDO_COMERCIO to an entity for one item of a PedidoComercio, holding a Produto and
 * GradeCor, quantity and value figures, percComissao and an itemCancelado code. It also has lazy
 * links to Representante, Usuario, BaixaMateriaisPedComItem and SituacaoItemPedido. It owns a
 * cascading, orphan-removing list of LogItemPedido rows, and every other association is a
 * many-to-one whose key column lives in this table. The numeric fields are stored independently of
 * each other, and equality and hashing depend on the sequence-generated id.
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
@Table(name = "ITEM_PEDIDO_COMERCIO")
@DinamycReportClass(name = "Item Pedido Comercio")
@QueryClassFinder(name = "Item Pedido Comercio")
public class ItemPedidoComercio implements Serializable {

	private Long identificador;
	private GradeCor gradeCor;
	private Short itemCancelado;
	private PedidoComercio pedidoComercio;
	private Double percComissao;
	private Produto produto;
	private Double quantidadeTotal;
	private Representante representante;
	private Usuario usuario;
	private Double valorAcrescimo;
	private Double valorDesconto;
	private Double valorTotal;
	private Double valorTotalBruto;
	private Double valorUnitario;
	private BaixaMateriaisPedComItem baixaMateriaisItem;
	private SituacaoItemPedido situacaoItemPedido;
	/**
	 * Starts empty so logs can be added to a new item at once, though the setter may still swap in
	 * another list or null.
	 */
	private List<LogItemPedido> logItemPedido = new ArrayList<LogItemPedido>();

	/**
	 * With annotations on getters, JPA loads and stores every column below through these getters
	 * and setters.
	 */
	@Id
	@Column(name = "ID_ITEM_PEDIDO_COMERCIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the GradeCor is fetched through ID_GRADE_COR only when first used inside a persistence
	 * context.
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

	/**
	 * Being a Short wrapper, a null column stays null and is distinct from 0, and unboxing it to
	 * short when null throws NullPointerException.
	 */
	@Column(name = "ITEM_CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCancelado", name = "Item Cancelado") })
	@DinamycReportMethods(name = "Item Cancelado")
	public Short getItemCancelado() {
		return itemCancelado;
	}

	public void setItemCancelado(Short itemCancelado) {
		this.itemCancelado = itemCancelado;
	}

	/**
	 * Many items can reference the same PedidoComercio. The key lives in this table, and setting
	 * it is what links the item to its order.
	 */
	@ManyToOne(targetEntity = PedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoComercio.identificador", name = "Pedido Comercio") })
	@DinamycReportMethods(name = "Pedido Comercio")
	public PedidoComercio getPedidoComercio() {
		return pedidoComercio;
	}

	public void setPedidoComercio(PedidoComercio pedidoComercio) {
		this.pedidoComercio = pedidoComercio;
	}

	/**
	 * Stored as given with no range check, and this class applies it to nothing.
	 */
	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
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
	 * Changing the quantity here does not touch valorTotal or valorTotalBruto, because the class
	 * keeps no link between them.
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
	 * A lazy link through ID_REPRESENTANTE, which the finder searches by the related id via the
	 * path representante.identificador.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	/**
	 * A lazy link through ID_USUARIO, searched by the related id.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * A plain stored figure that this class does not add into valorTotal.
	 */
	@Column(name = "VALOR_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcrescimo", name = "Valor Acrescimo") })
	@DinamycReportMethods(name = "Valor Acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
	}

	/**
	 * Like valorAcrescimo, it is stored as given and never subtracted here.
	 */
	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * Double is binary floating point, so sums built from it can drift: 0.1 + 0.2 gives
	 * 0.30000000000000004. This class does not compute the total, so whatever value is wanted has
	 * to be set by the caller.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Held separately from valorTotal, with nothing here keeping the two in step.
	 */
	@Column(name = "VALOR_TOTAL_BRUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalBruto", name = "Valor Total Bruto") })
	@DinamycReportMethods(name = "Valor Total Bruto")
	public Double getValorTotalBruto() {
		return valorTotalBruto;
	}

	public void setValorTotalBruto(Double valorTotalBruto) {
		this.valorTotalBruto = valorTotalBruto;
	}

	/**
	 * May return null, so arithmetic such as getValorUnitario() * getQuantidadeTotal() throws
	 * NullPointerException when either column is null.
	 */
	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	/**
	 * Being many-to-one, several items may share one BaixaMateriaisPedComItem. The key column is
	 * ID_BAIXA_MATERIAIS_ITEM, not a name built from the property.
	 */
	@ManyToOne(targetEntity = BaixaMateriaisPedComItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_MATERIAIS_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baixaMateriaisItem.identificador", name = "Baixa Materiais Item") })
	@DinamycReportMethods(name = "Baixa Materiais Item")
	public BaixaMateriaisPedComItem getBaixaMateriaisItem() {
		return baixaMateriaisItem;
	}

	public void setBaixaMateriaisItem(BaixaMateriaisPedComItem baixaMateriaisItem) {
		this.baixaMateriaisItem = baixaMateriaisItem;
	}

	/**
	 * A lazy lookup through ID_SITUACAO_ITEM_PEDIDO, and the query path uses the related id.
	 */
	@ManyToOne(targetEntity = SituacaoItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoItemPedido.identificador", name = "Situacao Item Pedido") })
	@DinamycReportMethods(name = "Situacao Item Pedido")
	public SituacaoItemPedido getSituacaoItemPedido() {
		return situacaoItemPedido;
	}

	public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
		this.situacaoItemPedido = situacaoItemPedido;
	}

	/**
	 * Each LogItemPedido's itemPedidoComercio property owns the key, so a new log must point back
	 * to this item. Saving or deleting the item cascades to its logs, and a log removed from the
	 * list is deleted.
	 */
	@OneToMany(mappedBy = "itemPedidoComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Log Item Pedido")
	public List<LogItemPedido> getLogItemPedido() {
		return logItemPedido;
	}

	/**
	 * On a managed item, editing the loaded list keeps Hibernate's orphan tracking intact, whereas
	 * passing a new list replaces the collection it watches.
	 */
	public void setLogItemPedido(List<LogItemPedido> logItemPedido) {
		this.logItemPedido = logItemPedido;
	}

	@Override
	public String toString() {
		// Prints only the id, so an unsaved item yields the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPedidoComercio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPedidoComercio castOther = (ItemPedidoComercio) other;
		// Example: an item with id 21 equals a proxy or another instance with id 21, while a new
		// item with no id equals only itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 21 hashes to 629 + 21 = 650, and every item without an id shares 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
