/*
 * Holds one order line as a JPA entity mapped to ITEM_PEDIDO: quantity, unit and total amounts,
 * percentage and value pairs for desconto, frete, seguro and despesa acessoria, and links to the
 * order, product, unit of measure, fiscal model and stock centre. The constructor seeds every
 * Double and Short field so that a new item can be written into the non-null columns without
 * further setup. The mapping annotations sit on the getters, so the provider uses property access
 * and reads and writes state through each getter/setter pair. Identity rests on identificador,
 * which equals and hashCode compare once it is assigned. dataAtualizacao carries the
 * optimistic-lock version.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "ITEM_PEDIDO")
@DinamycReportClass(name = "Item Pedido")
public class ItemPedido implements Serializable {

	/**
	 * Null until the provider assigns a value from sequence GEN_ITEM_PEDIDO on insert. equals and
	 * hashCode depend on this field.
	 */
	private Long identificador;
	private Double valorUnitario;
	private Double valorFrete;
	private Double valorDesconto;
	private Double valorTotalBruto;
	private Double valorTotal;
	private Double valorBancoCredito;
	private Double valorFabrica;
	private Double percComissao;
	private Double percDesconto;
	private Double percFrete;
	private Double percDespesaAcessoria;
	private Double percSeguro;
	private Double valorDespesaAcessoria;
	private Double valorSeguro;
	private Double valorSugerido;
	private Double valorMinimo;
	private Double valorMaximo;
	/**
	 * Association fields such as this one hold lazy proxies after a load, so their data is fetched
	 * only when first used inside an open session.
	 */
	private ModeloFiscal modeloFiscal;
	private ItemPedido itemOrigTransient;
	private TabelaDescFinancProduto tabDesFinancProduto;
	private ClassificacaoVendas classificacaoVendas;
	private Produto produto;
	private UnidadeMedida unidadeMedida;
	private Pedido pedido;
	/**
	 * Declared not null in the schema. The constructor starts it at 0.0 so that an item created
	 * and saved without a quantity still inserts.
	 */
	private Double quantidadeTotal;
	/**
	 * Owned children: the database link lives on each GradeItemPedido's itemPedido property. This
	 * list only mirrors that link.
	 */
	private List<GradeItemPedido> gradeItemPedido;
	private Double fatorConversao;
	private String infoAdicionalItem;
	private String infoAdicionalItemAux;
	private Short tipoCondicao;
	private String codigoAux;
	private String descricaoAux;
	private Long nrItemPedido;
	private ItemPedidoFiscal itemPedidoFiscal;
	private Double valorDescFinanceiro;
	private Integer nrSequencial;
	private Short descontoItem;
	private Short despAcessItem;
	private Short seguroItem;
	private Short freteItem;
	private Short tipoDesconto;
	private Short tipoFrete;
	private Short tipoSeguro;
	private Short tipoDespAcessoria;
	private Double valorTotalComImpostos;
	private CentroEstoque centroEstoque;
	private BonusRepresentanteItem bonusRepItem;
	private Double percBonusRep;
	private Long prazoEntrega;
	private LancCampVendas lancCampVendas;
	private Double valorFaturado;
	private Double valorNaoFaturado;
	private VerbaVendaRepItem verbaVendaRepItem;
	private String nrPedido;
	private ItemCotacaoVendas itemCotacaoVendas;
	private Double percComissaoMin;
	private Double percComissaoMax;
	/**
	 * The only collection initialised at its declaration rather than in the constructor. Either
	 * way, a new item starts with an empty, non-null list.
	 */
	private List<LiberacaoPedidoPedItem> liberacaoPedPedItem = new ArrayList<LiberacaoPedidoPedItem>();
	private Double valorCusto;
	private AvaliadorExpFormulas formTabDinCalcPreco;
	private AvaliadorExpFormulas formTabDinCalcComissao;
	private Short tipoTabPreco;
	/**
	 * Optimistic-lock version managed by the provider. Each update compares and refreshes it.
	 */
	private Timestamp dataAtualizacao;
	private List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto;
	/**
	 * Parallel perc/valor fields follow for desconto, frete, despesa acessoria and seguro, each in
	 * an ItemInf and a Rateado variant. Only desconto also has a Trib pair. Each field gets its
	 * own column.
	 */
	private Double percDescTrib;
	private Double valorTotalBrutoDescTrib;
	private Double valorTotalDescTrib;
	private Double valorUnitarioDescTrib;
	private Double percDescontoItemInf;
	private Double percFreteItemInf;
	private Double percDespAcessItemInf;
	private Double percSeguroItemInf;
	private Double valorDescontoItemInf;
	private Double valorFreteItemInf;
	private Double valorDespAcessItemInf;
	private Double valorSeguroItemInf;
	private Double percDescontoRateado;
	private Double percFreteRateado;
	private Double percDespAcessRateado;
	private Double percSeguroRateado;
	private Double valorDescontoRateado;
	private Double valorFreteRateado;
	private Double valorDespAcessRateado;
	private Double valorSeguroRateado;
	private Double percDescontoTrib;
	private Double valorDescontoTrib;

	public ItemPedido() {
		// The only Double seeded with 1.0. Every other Double starts at 0.0.
		fatorConversao = 1.0;
		valorUnitario = 0.0;
		valorFrete = 0.0;
		valorDesconto = 0.0;
		valorTotalBruto = 0.0;
		valorTotal = 0.0;
		valorBancoCredito = 0.0;
		valorFabrica = 0.0;
		percComissao = 0.0;
		percDesconto = 0.0;
		percFrete = 0.0;
		percDespesaAcessoria = 0.0;
		percSeguro = 0.0;
		valorDespesaAcessoria = 0.0;
		valorSeguro = 0.0;
		valorSugerido = 0.0;
		valorMinimo = 0.0;
		valorMaximo = 0.0;
		quantidadeTotal = 0.0;
		// Starting with empty lists lets callers add children right away without a null check.
		gradeItemPedido = new ArrayList<GradeItemPedido>();
		// 0 matches the "0-Normal" choice named in this property's report label.
		tipoCondicao = (short) 0;
		// A new item starts with sequence number 1. toString prints this value.
		nrSequencial = 1;
		valorDescFinanceiro = 0.0;
		// The four *Item flags start at 0, while the four matching tipo* fields below start at 1.
		freteItem = (short) 0;
		seguroItem = (short) 0;
		despAcessItem = (short) 0;
		descontoItem = (short) 0;
		tipoDesconto = (short) 1;
		tipoFrete = (short) 1;
		tipoSeguro = (short) 1;
		tipoDespAcessoria = (short) 1;
		valorTotalComImpostos = 0.0;
		// prazoEntrega is a Long, so it needs the 0L literal.
		prazoEntrega = 0L;
		valorFaturado = 0.0;
		valorNaoFaturado = 0.0;
		percBonusRep = 0.0;
		percComissaoMin = 0.0;
		percComissaoMax = 0.0;
		valorCusto = 0.0;
		tipoTabPreco = (short) 0;
		itemPedidoEmbalagemProduto = new ArrayList<ItemPedidoEmbalagemProduto>();
		percDescTrib = 0.0;
		valorTotalBrutoDescTrib = 0.0;
		valorTotalDescTrib = 0.0;
		valorUnitarioDescTrib = 0.0;
		percDescontoItemInf = 0.0;
		percDescontoRateado = 0.0;
		percDescontoTrib = 0.0;
		valorDescontoItemInf = 0.0;
		valorDescontoRateado = 0.0;
		valorDescontoTrib = 0.0;
		percFreteItemInf = 0.0;
		percFreteRateado = 0.0;
		valorFreteItemInf = 0.0;
		valorFreteRateado = 0.0;
		percDespAcessItemInf = 0.0;
		percDespAcessRateado = 0.0;
		valorDespAcessItemInf = 0.0;
		valorDespAcessRateado = 0.0;
		percSeguroItemInf = 0.0;
		percSeguroRateado = 0.0;
		valorSeguroItemInf = 0.0;
		valorSeguroRateado = 0.0;
	}

	@Id
	@Column(name = "ID_ITEM_PEDIDO", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Not-null column. Since the constructor seeds 0.0, a null here can only come from an explicit
	 * setValorUnitario(null), and that null is rejected when the row is written.
	 */
	@Column(name = "VALOR_UNITARIO", nullable = false, scale = 15, precision = 6)
	@DinamycReportMethods(name = "Valor Unit.")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	@Column(name = "valor_frete", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Frete")
	public Double getValorFrete() {
		return valorFrete;
	}

	@Column(name = "valor_desconto", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Desc.")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	/**
	 * Gross and net totals are plain stored values. Nothing in this entity computes one from the
	 * unit price, quantity, discount or freight, so whoever changes those inputs must recalculate
	 * and set these totals.
	 */
	@Column(name = "VALOR_TOTAL_BRUTO", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Tot. Bruto")
	public Double getValorTotalBruto() {
		return valorTotalBruto;
	}

	@Column(name = "VALOR_TOTAL", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	@Column(name = "VALOR_BANCO_DE_CREDITO", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Banco Credito")
	public Double getValorBancoCredito() {
		return valorBancoCredito;
	}

	@Column(name = "VALOR_FABRICA", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Fabrica")
	public Double getValorFabrica() {
		return valorFabrica;
	}

	@Column(name = "PERC_COMISSAO", nullable = false, scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc. Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	@Column(name = "PERC_DESCONTO", nullable = false, scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc. Desconto")
	public Double getPercDesconto() {
		return percDesconto;
	}

	@Column(name = "PERC_FRETE", nullable = false, scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc. Frete")
	public Double getPercFrete() {
		return percFrete;
	}

	@Column(name = "PERC_DESP_ACESSORIA", nullable = false, scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc. Desp. Acessoria")
	public Double getPercDespesaAcessoria() {
		return percDespesaAcessoria;
	}

	@Column(name = "PERC_SEGURO", nullable = false, scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc. Seguro")
	public Double getPercSeguro() {
		return percSeguro;
	}

	@Column(name = "VALOR_DESP_ACESSORIA", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Desp. Acessoria")
	public Double getValorDespesaAcessoria() {
		return valorDespesaAcessoria;
	}

	@Column(name = "VALOR_SEGURO", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Seguro")
	public Double getValorSeguro() {
		return valorSeguro;
	}

	/**
	 * Unlike the preceding amounts, sugerido, minimo and maximo are nullable columns, so a stored
	 * null stays null after loading even though new items start at 0.0.
	 */
	@Column(name = "valor_sugerido", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Valor Sugerido")
	public Double getValorSugerido() {
		return valorSugerido;
	}

	@Column(name = "valor_minimo", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Valor Minimo")
	public Double getValorMinimo() {
		return valorMinimo;
	}

	@Column(name = "valor_maximo", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Valor Maximo")
	public Double getValorMaximo() {
		return valorMaximo;
	}

	/**
	 * Lazy many-to-one: a loaded item holds a proxy here. Touching it after the session closes
	 * raises Hibernate's lazy-initialization error.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = ModeloFiscal.class)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@DinamycReportMethods(name = "Modelo Fiscal")
	@ForeignKey(name = "FK_ITEM_PEDIDO_MOD_FIS")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	@Transient
	public ItemPedido getItemOrigTransient() {
		return itemOrigTransient;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tab_desc_financ_prod")
	@DinamycReportMethods(name = "Tab. Des. Financ. Produto")
	@ForeignKey(name = "FK_ITEM_PEDIDO_TAB_DES_FI")
	public TabelaDescFinancProduto getTabDesFinancProduto() {
		return tabDesFinancProduto;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_classificacao_vendas")
	@DinamycReportMethods(name = "Classificacao Vendas")
	@ForeignKey(name = "FK_ITEM_PEDIDO_CLASS_VEN")
	public ClassificacaoVendas getClassificacaoVendas() {
		return classificacaoVendas;
	}

	/**
	 * The finder annotation exposes the product's id, auxiliary code and name as searchable paths
	 * through this association.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_produto")
	@DinamycReportMethods(name = "Produto")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Identificador Produto"),
			@QueryFieldFinder(field = "produto.codigoAuxiliar", name = "Cod Auxiliar Produto"),
			@QueryFieldFinder(field = "produto.nome", name = "Produto") })
	@ForeignKey(name = "FK_ITEM_PEDIDO_PRODUTO")
	public Produto getProduto() {
		return produto;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_unidade_medida")
	@DinamycReportMethods(name = "Unidade de Medida")
	@ForeignKey(name = "FK_ITEM_PEDIDO_UN_M")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	/**
	 * The item side holds ID_PEDIDO and it is not null, so an item must have its Pedido set before
	 * it is saved. The finder paths reach through the order to the client's name, CNPJ and id.
	 */
	@ManyToOne(targetEntity = Pedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO", nullable = false)
	@DinamycReportMethods(name = "Pedido")
	@QueryFieldsFinder(fields = {
			@QueryFieldFinder(field = "pedido.identificador", name = "Identificador Pedido"),
			@QueryFieldFinder(field = "pedido.unidadeFatCliente.cliente.pessoa.nome", name = "Cliente"),
			@QueryFieldFinder(field = "pedido.unidadeFatCliente.cliente.pessoa.complemento.cnpj", name = "CNPJ Cliente"),
			@QueryFieldFinder(field = "pedido.unidadeFatCliente.cliente.identificador", name = "Identificador Cliente"),
			@QueryFieldFinder(field = "pedido.nrPedidoCliente", name = "Nr. Pedido Cliente") })
	@ForeignKey(name = "FK_ITEM_PEDIDO_PEDIDO")
	public Pedido getPedido() {
		return pedido;
	}

	@Column(name = "quantidade_total", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	/**
	 * mappedBy makes GradeItemPedido the owning side: each child's itemPedido must point back here
	 * for the link to be stored. With ALL and DELETE_ORPHAN, saving or deleting this item reaches
	 * its grades, and removing a grade from the list deletes that row. FetchMode.SELECT loads the
	 * list with its own query on first access.
	 */
	@OneToMany(mappedBy = "itemPedido", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Pedido")
	public List<GradeItemPedido> getGradeItemPedido() {
		return gradeItemPedido;
	}

	/**
	 * Nullable column: a row stored with null here loads as null, not the constructor's 1.0.
	 */
	@Column(name = "fator_conversao", scale = 15, precision = 6)
	@DinamycReportMethods(name = "Fator de Conversao")
	public Double getFatorConversao() {
		return fatorConversao;
	}

	/**
	 * Normally left to the provider. Setting an id by hand changes equals and hashCode and makes
	 * the provider treat the item as already persisted.
	 */
	public void setIdentificador(final Long identificador) {
		this.identificador = identificador;
	}

	public void setValorUnitario(final Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public void setValorFrete(final Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	public void setValorDesconto(final Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public void setValorTotalBruto(final Double valorTotalBruto) {
		this.valorTotalBruto = valorTotalBruto;
	}

	public void setValorTotal(final Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public void setValorBancoCredito(final Double valorBancoCredito) {
		this.valorBancoCredito = valorBancoCredito;
	}

	public void setValorFabrica(final Double valorFabrica) {
		this.valorFabrica = valorFabrica;
	}

	public void setPercComissao(final Double percComissao) {
		this.percComissao = percComissao;
	}

	public void setPercDesconto(final Double percDesconto) {
		this.percDesconto = percDesconto;
	}

	public void setPercFrete(final Double percFrete) {
		this.percFrete = percFrete;
	}

	public void setPercDespesaAcessoria(final Double percDespesaAcessoria) {
		this.percDespesaAcessoria = percDespesaAcessoria;
	}

	public void setPercSeguro(final Double percSeguro) {
		this.percSeguro = percSeguro;
	}

	public void setValorDespesaAcessoria(final Double valorDespesaAcessoria) {
		this.valorDespesaAcessoria = valorDespesaAcessoria;
	}

	public void setValorSeguro(final Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public void setValorSugerido(final Double valorSugerido) {
		this.valorSugerido = valorSugerido;
	}

	public void setValorMinimo(final Double valorMinimo) {
		this.valorMinimo = valorMinimo;
	}

	public void setValorMaximo(final Double valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

	public void setModeloFiscal(final ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	public void setItemOrigTransient(final ItemPedido itemOrigTransient) {
		this.itemOrigTransient = itemOrigTransient;
	}

	public void setTabDesFinancProduto(final TabelaDescFinancProduto tabDesFinancProduto) {
		this.tabDesFinancProduto = tabDesFinancProduto;
	}

	public void setClassificacaoVendas(final ClassificacaoVendas classificacaoVendas) {
		this.classificacaoVendas = classificacaoVendas;
	}

	public void setProduto(final Produto produto) {
		this.produto = produto;
	}

	public void setUnidadeMedida(final UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * Only sets this side of the link: the item is not added to any collection on the Pedido, so
	 * callers keep both sides in step.
	 */
	public void setPedido(final Pedido pedido) {
		this.pedido = pedido;
	}

	public void setQuantidadeTotal(final Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	/**
	 * Replaces the list reference as given and does not set each element's itemPedido
	 * back-reference.
	 */
	public void setGradeItemPedido(final List<GradeItemPedido> gradeItemPedido) {
		this.gradeItemPedido = gradeItemPedido;
	}

	public void setFatorConversao(final Double fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	@Override
	public String toString() {
		String aux = "";
		if (getNrItemPedido() != null)
			aux += "Nr Item: " + getNrSequencial() + " ";
		if (getProduto() != null) {
			aux += " Prod: " + getProduto().toString();
		}
		return aux;
	}

	@Override
	public boolean equals(final Object other) {

		if (!(other instanceof ItemPedido)) {
			return false;
		}
		final ItemPedido castOther = (ItemPedido) other;
		if (getIdentificador() == null || castOther.getIdentificador() == null)
			return super.equals(other);
		else
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	@Transient
	public Long getChavePrimaria() {
		return this.getIdentificador();
	}

	/**
	 * Column length 500, as for INF_ADICIONAL_ITEM_AUX below.
	 */
	@Column(name = "INF_ADICIONAL_ITEM", length = 500)
	@DinamycReportMethods(name = "Informacoes adicionais do item")
	public String getInfoAdicionalItem() {
		return infoAdicionalItem;
	}

	public void setInfoAdicionalItem(final String infoAdicionalItem) {
		this.infoAdicionalItem = infoAdicionalItem;
	}

	/**
	 * The report label lists 0 and 1 as its values. The constructor's default is 0.
	 */
	@Column(name = "tipo_condicao")
	@DinamycReportMethods(name = "Tipo Condicao: 0-Normal 1-Especial")
	public Short getTipoCondicao() {
		return tipoCondicao;
	}

	public void setTipoCondicao(final Short tipoCondicao) {
		this.tipoCondicao = tipoCondicao;
	}

	@Column(name = "codigo_aux", length = 20)
	@DinamycReportMethods(name = "Codigo Auxiliar")
	public String getCodigoAux() {
		return codigoAux;
	}

	public void setCodigoAux(final String codigoAux) {
		this.codigoAux = codigoAux;
	}

	@Column(name = "descricao_aux", length = 200)
	@DinamycReportMethods(name = "Descricao Auxiliar")
	public String getDescricaoAux() {
		return descricaoAux;
	}

	public void setDescricaoAux(final String descricaoAux) {
		this.descricaoAux = descricaoAux;
	}

	/**
	 * Nullable and never seeded by the constructor. toString uses it only as the condition for
	 * printing nrSequencial.
	 */
	@Column(name = "nr_item_pedido")
	@DinamycReportMethods(name = "Nr Item Pedido")
	public Long getNrItemPedido() {
		return nrItemPedido;
	}

	public void setNrItemPedido(final Long nrItemPedido) {
		this.nrItemPedido = nrItemPedido;
	}

	/**
	 * One-to-one owned by ItemPedidoFiscal through its itemPedido property. Hibernate cascade ALL
	 * carries saves and deletes to it, but with no DELETE_ORPHAN, clearing this reference does not
	 * delete the fiscal row.
	 */
	@OneToOne(optional = true, mappedBy = "itemPedido", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL })
	@DinamycReportMethods(name = "Item Pedido Fiscal")
	public ItemPedidoFiscal getItemPedidoFiscal() {
		return itemPedidoFiscal;
	}

	public void setItemPedidoFiscal(final ItemPedidoFiscal itemPedidoFiscal) {
		this.itemPedidoFiscal = itemPedidoFiscal;
	}

	@Column(name = "valor_Desc_financeiro", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Valor Desconto Financeiro")
	public Double getValorDescFinanceiro() {
		return valorDescFinanceiro;
	}

	public void setValorDescFinanceiro(final Double valorDescFinanceiro) {
		this.valorDescFinanceiro = valorDescFinanceiro;
	}

	/**
	 * Integer column that the constructor seeds with 1.
	 */
	@Column(name = "nr_sequencial")
	@DinamycReportMethods(name = "Nr Sequencial")
	public Integer getNrSequencial() {
		return nrSequencial;
	}

	public void setNrSequencial(final Integer nrSequencial) {
		this.nrSequencial = nrSequencial;
	}

	@Column(name = "info_adicional_item_aux", length = 500)
	@DinamycReportMethods(name = "Informacao Adicional Item aux")
	public String getInfoAdicionalItemAux() {
		return infoAdicionalItemAux;
	}

	public void setInfoAdicionalItemAux(final String infoAdicionalItemAux) {
		this.infoAdicionalItemAux = infoAdicionalItemAux;
	}

	/**
	 * The four *Item Short columns, this one and the next three, start at 0 for new items and hold
	 * whatever codes callers store.
	 */
	@Column(name = "desconto_item")
	@DinamycReportMethods(name = "Desconto Item")
	public Short getDescontoItem() {
		return descontoItem;
	}

	public void setDescontoItem(final Short descontoItem) {
		this.descontoItem = descontoItem;
	}

	@Column(name = "desp_acess_item")
	@DinamycReportMethods(name = "Desp Acessorias Item")
	public Short getDespAcessItem() {
		return despAcessItem;
	}

	public void setDespAcessItem(final Short despAcessItem) {
		this.despAcessItem = despAcessItem;
	}

	@Column(name = "seguro_item")
	@DinamycReportMethods(name = "Seguro Item")
	public Short getSeguroItem() {
		return seguroItem;
	}

	public void setSeguroItem(final Short seguroItem) {
		this.seguroItem = seguroItem;
	}

	@Column(name = "frete_item")
	@DinamycReportMethods(name = "Frete Item")
	public Short getFreteItem() {
		return freteItem;
	}

	public void setFreteItem(final Short freteItem) {
		this.freteItem = freteItem;
	}

	/**
	 * The four tipo* Short columns start at 1 for new items.
	 */
	@Column(name = "tipo_desconto")
	@DinamycReportMethods(name = "Tipo Desconto")
	public Short getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(final Short tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	@Column(name = "tipo_frete")
	@DinamycReportMethods(name = "Tipo Frete")
	public Short getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(final Short tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	@Column(name = "tipo_seguro")
	@DinamycReportMethods(name = "Tipo Seguro")
	public Short getTipoSeguro() {
		return tipoSeguro;
	}

	public void setTipoSeguro(final Short tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}

	@Column(name = "tipo_desp_acessoria")
	@DinamycReportMethods(name = "Tipo Desp Acessoria")
	public Short getTipoDespAcessoria() {
		return tipoDespAcessoria;
	}

	public void setTipoDespAcessoria(final Short tipoDespAcessoria) {
		this.tipoDespAcessoria = tipoDespAcessoria;
	}

	@Column(name = "valor_total_com_impostos", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Total com Impostos")
	public Double getValorTotalComImpostos() {
		return valorTotalComImpostos;
	}

	public void setValorTotalComImpostos(final Double valorTotalComImpostos) {
		this.valorTotalComImpostos = valorTotalComImpostos;
	}

	/**
	 * The report label on this lazy link is the raw column name, unlike the other labels.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_centro_estoque")
	@DinamycReportMethods(name = "id_centro_estoque")
	@ForeignKey(name = "FK_ITEM_PEDIDO_CENTRO_ESTOQUE")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(final CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	@Transient
	@OneToOne(optional = true, mappedBy = "itemPedido", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Bonus Representante")
	public BonusRepresentanteItem getBonusRepItem() {
		return bonusRepItem;
	}

	public void setBonusRepItem(final BonusRepresentanteItem bonusRepItem) {
		this.bonusRepItem = bonusRepItem;
	}

	/**
	 * Stored and seeded with 0.0, but it carries no report annotation, so it is not among the
	 * labelled report properties.
	 */
	@Column(name = "perc_bonus_rep", scale = 15, precision = 6)
	public Double getPercBonusRep() {
		return percBonusRep;
	}

	public void setPercBonusRep(final Double percBonus) {
		this.percBonusRep = percBonus;
	}

	@Column(name = "prazo_entrega")
	@DinamycReportMethods(name = "Prazo Entrega")
	public Long getPrazoEntrega() {
		return prazoEntrega;
	}

	public void setPrazoEntrega(final Long prazoEntrega) {
		this.prazoEntrega = prazoEntrega;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_lanc_camp_vendas")
	@DinamycReportMethods(name = "Lancamento Campanha Vendas")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@ForeignKey(name = "FK_ITEM_PEDIDO_CAMPANHA")
	public LancCampVendas getLancCampVendas() {
		return lancCampVendas;
	}

	public void setLancCampVendas(final LancCampVendas lancCampVendas) {
		this.lancCampVendas = lancCampVendas;
	}

	@Transient
	@Column(name = "valor_faturado")
	@DinamycReportMethods(name = "Valor Faturado")
	public Double getValorFaturado() {
		return valorFaturado;
	}

	public void setValorFaturado(final Double valorFaturado) {
		this.valorFaturado = valorFaturado;
	}

	@Transient
	@Column(name = "valor_nao_faturado")
	@DinamycReportMethods(name = "Valor Nao Faturado")
	public Double getValorNaoFaturado() {
		return valorNaoFaturado;
	}

	public void setValorNaoFaturado(final Double valorNaoFaturado) {
		this.valorNaoFaturado = valorNaoFaturado;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_verba_venda_rep_item")
	@DinamycReportMethods(name = "Verba Venda Representante")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@ForeignKey(name = "FK_ITEM_PEDIDO_VERBA")
	public VerbaVendaRepItem getVerbaVendaRepItem() {
		return verbaVendaRepItem;
	}

	public void setVerbaVendaRepItem(final VerbaVendaRepItem verbaVendaRepItem) {
		this.verbaVendaRepItem = verbaVendaRepItem;
	}

	/**
	 * Stored as a string of at most 15 characters, separate from the Pedido association.
	 */
	@Column(name = "nr_pedido", length = 15)
	@DinamycReportMethods(name = "Nr Pedido")
	public String getNrPedido() {
		return nrPedido;
	}

	public void setNrPedido(final String nrPedido) {
		this.nrPedido = nrPedido;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_item_cotacao_vendas")
	@DinamycReportMethods(name = "Item Cotacao Vendas")
	@ForeignKey(name = "FK_ITEM_PEDIDO_IT_COT_VENDAS")
	public ItemCotacaoVendas getItemCotacaoVendas() {
		return itemCotacaoVendas;
	}

	public void setItemCotacaoVendas(final ItemCotacaoVendas itemCotacaoVendas) {
		this.itemCotacaoVendas = itemCotacaoVendas;
	}

	/**
	 * Min and max commission percentages are plain stored values. This entity does not check
	 * percComissao against them.
	 */
	@Column(name = "perc_comissao_min", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc Comissao Min")
	public Double getPercComissaoMin() {
		return percComissaoMin;
	}

	public void setPercComissaoMin(final Double percComissaoMin) {
		this.percComissaoMin = percComissaoMin;
	}

	@Column(name = "perc_comissao_max", scale = 15, precision = 4)
	@DinamycReportMethods(name = "Perc Comissao Max")
	public Double getPercComissaoMax() {
		return percComissaoMax;
	}

	public void setPercComissaoMax(final Double percComissaoMax) {
		this.percComissaoMax = percComissaoMax;
	}

	/**
	 * Without a JPA cascade attribute, propagation comes from Hibernate's ALL and DELETE_ORPHAN.
	 * Removing an element from this list deletes its row, and the child's itemPedido holds the
	 * link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "itemPedido")
	@DinamycReportMethods(name = "Liberacao Pedido Pedido Item")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<LiberacaoPedidoPedItem> getLiberacaoPedPedItem() {
		return liberacaoPedPedItem;
	}

	public void setLiberacaoPedPedItem(final List<LiberacaoPedidoPedItem> liberacaoPedPedItem) {
		this.liberacaoPedPedItem = liberacaoPedPedItem;
	}

	/**
	 * Not-null column, seeded with 0.0 by the constructor.
	 */
	@Column(name = "valor_custo", precision = 6, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(final Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_form_tab_din_calc_preco")
	@DinamycReportMethods(name = "Formula Calc. Preco Dinamica")
	@ForeignKey(name = "FK_ITEM_PEDIDO_form_d_calc_pr")
	public AvaliadorExpFormulas getFormTabDinCalcPreco() {
		return formTabDinCalcPreco;
	}

	public void setFormTabDinCalcPreco(final AvaliadorExpFormulas formTabDinCalcPreco) {
		this.formTabDinCalcPreco = formTabDinCalcPreco;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_form_tab_din_calc_comis")
	@DinamycReportMethods(name = "Formula Calc. Preco Comissao")
	@ForeignKey(name = "FK_ITEM_PEDIDO_form_d_calc_com")
	public AvaliadorExpFormulas getFormTabDinCalcComissao() {
		return formTabDinCalcComissao;
	}

	public void setFormTabDinCalcComissao(final AvaliadorExpFormulas formTabDinCalcComissao) {
		this.formTabDinCalcComissao = formTabDinCalcComissao;
	}

	/**
	 * Seeded with 0 in the constructor.
	 */
	@Column(name = "TIPO_TAB_PRECO")
	@DinamycReportMethods(name = "Tipo tabela preco")
	public Short getTipoTabPreco() {
		return tipoTabPreco;
	}

	public void setTipoTabPreco(final Short tipoTabPreco) {
		this.tipoTabPreco = tipoTabPreco;
	}

	/**
	 * Timestamp version: the provider sets and checks it on each update. Changing it by hand can
	 * make a later update fail its version check or overwrite a newer row.
	 */
	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(final Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * Same ownership and cascade rules as gradeItemPedido: children hold the itemPedido link,
	 * orphans are deleted, and the list loads with a separate select.
	 */
	@OneToMany(mappedBy = "itemPedido", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@Fetch(value = FetchMode.SELECT)
	public List<ItemPedidoEmbalagemProduto> getItemPedidoEmbalagemProduto() {
		return itemPedidoEmbalagemProduto;
	}

	public void setItemPedidoEmbalagemProduto(
			final List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto) {
		this.itemPedidoEmbalagemProduto = itemPedidoEmbalagemProduto;
	}

	/**
	 * These four DescTrib columns give no precision or scale, so the mapping defaults apply to
	 * them.
	 */
	@Column(name = "PERC_DESC_TRIBUTARIO")
	public Double getPercDescTrib() {
		return percDescTrib;
	}

	public void setPercDescTrib(final Double percDescTrib) {
		this.percDescTrib = percDescTrib;
	}

	@Column(name = "VALOR_TOTAL_BRUTO_DESC_TRIB")
	public Double getValorTotalBrutoDescTrib() {
		return valorTotalBrutoDescTrib;
	}

	public void setValorTotalBrutoDescTrib(final Double valorTotalBrutoDescTrib) {
		this.valorTotalBrutoDescTrib = valorTotalBrutoDescTrib;
	}

	@Column(name = "VALOR_TOTAL_DESC_TRIB")
	public Double getValorTotalDescTrib() {
		return valorTotalDescTrib;
	}

	public void setValorTotalDescTrib(final Double valorTotalDescTrib) {
		this.valorTotalDescTrib = valorTotalDescTrib;
	}

	@Column(name = "VALOR_UNITARIO_DESC_TRIB")
	public Double getValorUnitarioDescTrib() {
		return valorUnitarioDescTrib;
	}

	public void setValorUnitarioDescTrib(final Double valorUnitarioDescTrib) {
		this.valorUnitarioDescTrib = valorUnitarioDescTrib;
	}

	/**
	 * From here the ItemInf, Rateado and Trib columns use precision 15, with scale 4 for
	 * percentages and 2 for values.
	 */
	@Column(name = "PERC_DESCONTO_ITEM_INF", precision = 15, scale = 4)
	public Double getPercDescontoItemInf() {
		return percDescontoItemInf;
	}

	public void setPercDescontoItemInf(final Double percDescontoItemInf) {
		this.percDescontoItemInf = percDescontoItemInf;
	}

	@Column(name = "PERC_DESCONTO_RATEADO", precision = 15, scale = 4)
	public Double getPercDescontoRateado() {
		return percDescontoRateado;
	}

	public void setPercDescontoRateado(final Double percDescontoRateado) {
		this.percDescontoRateado = percDescontoRateado;
	}

	@Column(name = "PERC_DESCONTO_TRIB", precision = 15, scale = 4)
	public Double getPercDescontoTrib() {
		return percDescontoTrib;
	}

	public void setPercDescontoTrib(final Double percDescontoTrib) {
		this.percDescontoTrib = percDescontoTrib;
	}

	@Column(name = "VALOR_DESCONTO_ITEM_INF", precision = 15, scale = 2)
	public Double getValorDescontoItemInf() {
		return valorDescontoItemInf;
	}

	public void setValorDescontoItemInf(final Double valorDescontoItemInf) {
		this.valorDescontoItemInf = valorDescontoItemInf;
	}

	@Column(name = "VALOR_DESCONTO_RATEADO", precision = 15, scale = 2)
	public Double getValorDescontoRateado() {
		return valorDescontoRateado;
	}

	public void setValorDescontoRateado(final Double valorDescontoRateado) {
		this.valorDescontoRateado = valorDescontoRateado;
	}

	@Column(name = "VALOR_DESCONTO_TRIB", precision = 15, scale = 2)
	public Double getValorDescontoTrib() {
		return valorDescontoTrib;
	}

	public void setValorDescontoTrib(final Double valorDescontoTrib) {
		this.valorDescontoTrib = valorDescontoTrib;
	}

	@Column(name = "PERC_FRETE_ITEM_INF", precision = 15, scale = 4)
	public Double getPercFreteItemInf() {
		return percFreteItemInf;
	}

	public void setPercFreteItemInf(final Double percFreteItemInf) {
		this.percFreteItemInf = percFreteItemInf;
	}

	@Column(name = "PERC_FRETE_RATEADO", precision = 15, scale = 4)
	public Double getPercFreteRateado() {
		return percFreteRateado;
	}

	public void setPercFreteRateado(final Double percFreteRateado) {
		this.percFreteRateado = percFreteRateado;
	}

	@Column(name = "VALOR_FRETE_ITEM_INF", precision = 15, scale = 2)
	public Double getValorFreteItemInf() {
		return valorFreteItemInf;
	}

	public void setValorFreteItemInf(final Double valorFreteItemInf) {
		this.valorFreteItemInf = valorFreteItemInf;
	}

	@Column(name = "VALOR_FRETE_RATEADO", precision = 15, scale = 2)
	public Double getValorFreteRateado() {
		return valorFreteRateado;
	}

	public void setValorFreteRateado(final Double valorFreteRateado) {
		this.valorFreteRateado = valorFreteRateado;
	}

	@Column(name = "PERC_DESP_ACESS_ITEM_INF", precision = 15, scale = 4)
	public Double getPercDespAcessItemInf() {
		return percDespAcessItemInf;
	}

	public void setPercDespAcessItemInf(final Double percDespAcessItemInf) {
		this.percDespAcessItemInf = percDespAcessItemInf;
	}

	@Column(name = "PERC_DESP_ACESS_RATEADO", precision = 15, scale = 4)
	public Double getPercDespAcessRateado() {
		return percDespAcessRateado;
	}

	public void setPercDespAcessRateado(final Double percDespAcessRateado) {
		this.percDespAcessRateado = percDespAcessRateado;
	}

	@Column(name = "VALOR_DESP_ACESS_ITEM_INF", precision = 15, scale = 2)
	public Double getValorDespAcessItemInf() {
		return valorDespAcessItemInf;
	}

	public void setValorDespAcessItemInf(final Double valorDespAcessItemInf) {
		this.valorDespAcessItemInf = valorDespAcessItemInf;
	}

	@Column(name = "VALOR_DESP_ACESS_RATEADO", precision = 15, scale = 2)
	public Double getValorDespAcessRateado() {
		return valorDespAcessRateado;
	}

	public void setValorDespAcessRateado(final Double valorDespAcessRateado) {
		this.valorDespAcessRateado = valorDespAcessRateado;
	}

	@Column(name = "PERC_SEGURO_ITEM_INF", precision = 15, scale = 4)
	public Double getPercSeguroItemInf() {
		return percSeguroItemInf;
	}

	public void setPercSeguroItemInf(final Double percSeguroItemInf) {
		this.percSeguroItemInf = percSeguroItemInf;
	}

	@Column(name = "PERC_SEGURO_RATEADO", precision = 15, scale = 4)
	public Double getPercSeguroRateado() {
		return percSeguroRateado;
	}

	public void setPercSeguroRateado(final Double percSeguroRateado) {
		this.percSeguroRateado = percSeguroRateado;
	}

	@Column(name = "VALOR_SEGURO_ITEM_INF", precision = 15, scale = 2)
	public Double getValorSeguroItemInf() {
		return valorSeguroItemInf;
	}

	public void setValorSeguroItemInf(final Double valorSeguroItemInf) {
		this.valorSeguroItemInf = valorSeguroItemInf;
	}

	/**
	 * This value column uses scale 4, where the other value columns in this group use 2.
	 */
	@Column(name = "VALOR_SEGURO_RATEADO", precision = 15, scale = 4)
	public Double getValorSeguroRateado() {
		return valorSeguroRateado;
	}

	public void setValorSeguroRateado(final Double valorSeguroRateado) {
		this.valorSeguroRateado = valorSeguroRateado;
	}

}
