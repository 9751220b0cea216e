/*
 * Holds the pricing outcome of one order item: price-range and cost values, a bonus rate, a
 * promotional discount with its table, a commission and a formula evaluator. The only constructor
 * requires the price-table type, so no no-argument construction is possible; every other field
 * starts null and is filled by setters afterwards.
 */
package selverio.model.impl;

import selverio.model.vo.AvaliadorExpFormulas;
import selverio.model.vo.TabelaDescFinancProduto;

/**
 * Prices worked out for an order item (suggested, minimum, maximum, cost) with its commission and promotional discount.
 */
public class ValoresPrecoItemPedido {

	/**
	 * Holds the AvaliadorExpFormulas reference as given; this class never calls it.
	 */
	private AvaliadorExpFormulas avaliadorExpFormulasCalPreco;
	private ComissaoItemPedido comissaoItemPedido;
	private Double percBonus;
	private TabelaDescFinancProduto tabelaDescontoPromo;
	/**
	 * Set by the constructor, but the setter can still replace it afterwards, and a null passed to
	 * either is kept.
	 */
	private Short tipoTabelaPreco;
	private Double valorCusto;
	/**
	 * Stored separately from tabelaDescontoPromo, so changing the table does not update this
	 * amount.
	 */
	private Double valorDescontoPromo;
	/**
	 * Nothing here enforces valorMinimo <= valorSugerido <= valorMaximo; the three are independent
	 * setters.
	 */
	private Double valorMaximo;
	private Double valorMinimo;
	private Double valorSugerido;

	public ValoresPrecoItemPedido(Short tipoTabelaPreco) {
		this.tipoTabelaPreco = tipoTabelaPreco;
	}

	public AvaliadorExpFormulas getAvaliadorExpFormulasCalPreco() {
		return avaliadorExpFormulasCalPreco;
	}

	public void setAvaliadorExpFormulasCalPreco(AvaliadorExpFormulas avaliadorExpFormulasCalPreco) {
		this.avaliadorExpFormulasCalPreco = avaliadorExpFormulasCalPreco;
	}

	public ComissaoItemPedido getComissaoItemPedido() {
		return comissaoItemPedido;
	}

	public void setComissaoItemPedido(ComissaoItemPedido comissaoItemPedido) {
		this.comissaoItemPedido = comissaoItemPedido;
	}

	public Double getPercBonus() {
		return percBonus;
	}

	public void setPercBonus(Double percBonus) {
		this.percBonus = percBonus;
	}

	public TabelaDescFinancProduto getTabelaDescontoPromo() {
		return tabelaDescontoPromo;
	}

	public void setTabelaDescontoPromo(TabelaDescFinancProduto tabelaDescontoPromo) {
		this.tabelaDescontoPromo = tabelaDescontoPromo;
	}

	public Short getTipoTabelaPreco() {
		return tipoTabelaPreco;
	}

	public void setTipoTabelaPreco(Short tipoTabelaPreco) {
		this.tipoTabelaPreco = tipoTabelaPreco;
	}

	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	public Double getValorDescontoPromo() {
		return valorDescontoPromo;
	}

	public void setValorDescontoPromo(Double valorDescontoPromo) {
		this.valorDescontoPromo = valorDescontoPromo;
	}

	public Double getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(Double valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

	public Double getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(Double valorMinimo) {
		this.valorMinimo = valorMinimo;
	}

	public Double getValorSugerido() {
		return valorSugerido;
	}

	public void setValorSugerido(Double valorSugerido) {
		this.valorSugerido = valorSugerido;
	}

}
