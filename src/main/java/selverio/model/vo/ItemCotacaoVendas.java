/*
 * Maps one row of ITEM_COTACAO_VENDAS: a Produto quoted on a CotacaoVendas, with quantity, unit
 * price, three totals and four charge groups (desconto, despesa acessoria, frete, seguro). Each
 * group has its own Short flag, Short tipo, percentage and value. The item owns a list of
 * GradeItemCotVendas rows, cascading every operation and deleting rows dropped from the list, and
 * holds a one-to-one link to an ItemCotacaoVendasFiscal through its own join column. No method
 * computes any amount, so every number is stored as the caller sets it. Equality, hashing and
 * toString use only the generated identificador.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ITEM_COTACAO_VENDAS")
@DinamycReportClass(name = "Item Cotacao Vendas")
@QueryClassFinder(name = "Item Cotacao Vendas")
public class ItemCotacaoVendas implements Serializable {

	private Long identificador;
	private CotacaoVendas cotacaoVendas;
	/**
	 * descontoItem, despAcessItem, freteItem and seguroItem are Short columns, one per charge
	 * group. This class gives them no meaning and stores any Short or null.
	 */
	private Short descontoItem;
	private Short despAcessItem;
	private Short freteItem;
	/**
	 * Starts empty, so a new quotation item can receive grade rows before it is saved. After a
	 * load, the provider replaces it through the setter.
	 */
	private List<GradeItemCotVendas> grade = new ArrayList<GradeItemCotVendas>();
	private ItemCotacaoVendasFiscal itemCotacaoVendasFiscal;
	private ModeloFiscal modeloFiscal;
	private Short opcional;
	/**
	 * Each perc* field is a separate column from the valor* field of its group. Setting
	 * percDesconto leaves valorDesconto untouched, so any code that needs the two to agree must
	 * update both.
	 */
	private Double percDesconto;
	private Double percDespesaAcessoria;
	private Double percFrete;
	private Double percSeguro;
	private Produto produto;
	private Double quantidadeTotal;
	private Short seguroItem;
	/**
	 * The tipo* fields are plain Short columns, one per group, with no values enforced here.
	 */
	private Short tipoDesconto;
	private Short tipoDespAcessoria;
	private Short tipoFrete;
	private Short tipoSeguro;
	private Double valorDesconto;
	private Double valorDespesaAcessoria;
	private Double valorFrete;
	private Double valorSeguro;
	/**
	 * valorTotalBruto, valorTotal and valorTotalComImpostos are three independent totals. None of
	 * them is derived from valorUnitario, quantidadeTotal or the charges inside this class.
	 */
	private Double valorTotalBruto;
	private Double valorUnitario;
	private Double valorTotal;
	private Double valorTotalComImpostos;

	/**
	 * Filled from sequence GEN_ITEM_COTACAO_VENDAS on persist and null before that, which is what
	 * equals and hashCode key on.
	 */
	@Id
	@Column(name = "ID_ITEM_COTACAO_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COTACAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many items join one quotation through ID_COTACAO_VENDAS. The fetch is lazy and not cascaded,
	 * so the quotation must already be persistent.
	 */
	@ManyToOne(targetEntity = CotacaoVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COTACAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cotacaoVendas.identificador", name = "Cotacao Vendas") })
	@DinamycReportMethods(name = "Cotacao Vendas")
	public CotacaoVendas getCotacaoVendas() {
		return cotacaoVendas;
	}

	public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
		this.cotacaoVendas = cotacaoVendas;
	}

	/**
	 * The flag for the desconto group. It is read and written independently of tipoDesconto,
	 * percDesconto and valorDesconto.
	 */
	@Column(name = "DESCONTO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoItem", name = "Desconto Item") })
	@DinamycReportMethods(name = "Desconto Item")
	public Short getDescontoItem() {
		return descontoItem;
	}

	public void setDescontoItem(Short descontoItem) {
		this.descontoItem = descontoItem;
	}

	@Column(name = "DESP_ACESS_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "despAcessItem", name = "Desp Acess Item") })
	@DinamycReportMethods(name = "Desp Acess Item")
	public Short getDespAcessItem() {
		return despAcessItem;
	}

	public void setDespAcessItem(Short despAcessItem) {
		this.despAcessItem = despAcessItem;
	}

	@Column(name = "FRETE_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "freteItem", name = "Frete Item") })
	@DinamycReportMethods(name = "Frete Item")
	public Short getFreteItem() {
		return freteItem;
	}

	public void setFreteItem(Short freteItem) {
		this.freteItem = freteItem;
	}

	/**
	 * GradeItemCotVendas.itemCotacaoVendas owns the foreign key, so a grade row is linked only
	 * when that back reference is set. orphanRemoval deletes any row removed from this list at
	 * flush.
	 */
	@OneToMany(mappedBy = "itemCotacaoVendas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade")
	public List<GradeItemCotVendas> getGrade() {
		return grade;
	}

	/**
	 * On a managed entity, change the existing list in place. Replacing it can make Hibernate
	 * refuse the flush, since it tracks orphans through the loaded collection.
	 */
	public void setGrade(List<GradeItemCotVendas> grade) {
		this.grade = grade;
	}

	/**
	 * This side owns ID_ITEM_COTACAO_VENDAS_FISCAL and sets no cascade. The fiscal record must
	 * therefore be persisted on its own before the item is flushed, and deleting the item leaves
	 * that record in place. The target type comes from the getter's return type.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COTACAO_VENDAS_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCotacaoVendasFiscal.identificador", name = "Item Cotacao Vendas Fiscal") })
	@DinamycReportMethods(name = "Item Cotacao Vendas Fiscal")
	public ItemCotacaoVendasFiscal getItemCotacaoVendasFiscal() {
		return itemCotacaoVendasFiscal;
	}

	public void setItemCotacaoVendasFiscal(ItemCotacaoVendasFiscal itemCotacaoVendasFiscal) {
		this.itemCotacaoVendasFiscal = itemCotacaoVendasFiscal;
	}

	/**
	 * Lazy and not cascaded. The ModeloFiscal must already be saved, and its proxy needs an open
	 * session to read more than its id.
	 */
	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * A nullable Short with no allowed values enforced in this class.
	 */
	@Column(name = "OPCIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "opcional", name = "Opcional") })
	@DinamycReportMethods(name = "Opcional")
	public Short getOpcional() {
		return opcional;
	}

	public void setOpcional(Short opcional) {
		this.opcional = opcional;
	}

	/**
	 * Mapped to PERC_DESCONTO and stored as given, with no range check, so values above 100,
	 * negative values or null are all accepted.
	 */
	@Column(name = "PERC_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDesconto", name = "Perc Desconto") })
	@DinamycReportMethods(name = "Perc Desconto")
	public Double getPercDesconto() {
		return percDesconto;
	}

	public void setPercDesconto(Double percDesconto) {
		this.percDesconto = percDesconto;
	}

	@Column(name = "PERC_DESPESA_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDespesaAcessoria", name = "Perc Despesa Acessoria") })
	@DinamycReportMethods(name = "Perc Despesa Acessoria")
	public Double getPercDespesaAcessoria() {
		return percDespesaAcessoria;
	}

	public void setPercDespesaAcessoria(Double percDespesaAcessoria) {
		this.percDespesaAcessoria = percDespesaAcessoria;
	}

	@Column(name = "PERC_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percFrete", name = "Perc Frete") })
	@DinamycReportMethods(name = "Perc Frete")
	public Double getPercFrete() {
		return percFrete;
	}

	public void setPercFrete(Double percFrete) {
		this.percFrete = percFrete;
	}

	@Column(name = "PERC_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percSeguro", name = "Perc Seguro") })
	@DinamycReportMethods(name = "Perc Seguro")
	public Double getPercSeguro() {
		return percSeguro;
	}

	public void setPercSeguro(Double percSeguro) {
		this.percSeguro = percSeguro;
	}

	/**
	 * Joined through ID_PRODUTO. The finder path produto.identificador walks this join to the
	 * product's id.
	 */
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
	 * Stored independently of the grade list. Nothing here sums the grade rows into this value.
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

	@Column(name = "SEGURO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "seguroItem", name = "Seguro Item") })
	@DinamycReportMethods(name = "Seguro Item")
	public Short getSeguroItem() {
		return seguroItem;
	}

	public void setSeguroItem(Short seguroItem) {
		this.seguroItem = seguroItem;
	}

	/**
	 * Stored as set, and never consulted to choose between percDesconto and valorDesconto inside
	 * this class.
	 */
	@Column(name = "TIPO_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDesconto", name = "Tipo Desconto") })
	@DinamycReportMethods(name = "Tipo Desconto")
	public Short getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(Short tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	@Column(name = "TIPO_DESP_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDespAcessoria", name = "Tipo Desp Acessoria") })
	@DinamycReportMethods(name = "Tipo Desp Acessoria")
	public Short getTipoDespAcessoria() {
		return tipoDespAcessoria;
	}

	public void setTipoDespAcessoria(Short tipoDespAcessoria) {
		this.tipoDespAcessoria = tipoDespAcessoria;
	}

	@Column(name = "TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public Short getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(Short tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	@Column(name = "TIPO_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSeguro", name = "Tipo Seguro") })
	@DinamycReportMethods(name = "Tipo Seguro")
	public Short getTipoSeguro() {
		return tipoSeguro;
	}

	public void setTipoSeguro(Short tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}

	/**
	 * Holds an amount of its own, separate from percDesconto. For example, a percDesconto of 10 on
	 * a bruto of 200 does not make this 20 unless the caller sets it.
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

	@Column(name = "VALOR_DESPESA_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespesaAcessoria", name = "Valor Despesa Acessoria") })
	@DinamycReportMethods(name = "Valor Despesa Acessoria")
	public Double getValorDespesaAcessoria() {
		return valorDespesaAcessoria;
	}

	public void setValorDespesaAcessoria(Double valorDespesaAcessoria) {
		this.valorDespesaAcessoria = valorDespesaAcessoria;
	}

	@Column(name = "VALOR_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFrete", name = "Valor Frete") })
	@DinamycReportMethods(name = "Valor Frete")
	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	@Column(name = "VALOR_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSeguro", name = "Valor Seguro") })
	@DinamycReportMethods(name = "Valor Seguro")
	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	/**
	 * Kept apart from valorTotal and valorTotalComImpostos, and never computed as valorUnitario
	 * times quantidadeTotal here.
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
	 * A stored column only. Changing any charge or quantity leaves it as it was.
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
	 * Holds whatever total with taxes the caller supplies. No tax is computed in this class,
	 * including from itemCotacaoVendasFiscal.
	 */
	@Column(name = "VALOR_TOTAL_COM_IMPOSTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalComImpostos", name = "Valor Total Com Impostos") })
	@DinamycReportMethods(name = "Valor Total Com Impostos")
	public Double getValorTotalComImpostos() {
		return valorTotalComImpostos;
	}

	public void setValorTotalComImpostos(Double valorTotalComImpostos) {
		this.valorTotalComImpostos = valorTotalComImpostos;
	}

	@Override
	public String toString() {
		// Prints "null" for an item not yet persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The other side's id is read through getIdentificador(), so a lazy proxy of this class
		// compares equal to the loaded entity with the same id.
		if (!(other instanceof ItemCotacaoVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCotacaoVendas castOther = (ItemCotacaoVendas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so an item stored in a hash-based set before persisting
		// hashes differently after its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
