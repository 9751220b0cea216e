/*
 * Computes quotation item totals and spreads order-level discount, accessory expense, freight and
 * insurance across the items. Item quantity is the sum of its grade entries, and gross and net
 * values are written back onto each item in turn. The four apportionment routines share one
 * scheme. In percentage mode, each eligible item's product value gets the same rate. In
 * fixed-amount mode, the amount is spread in proportion to unit prices and the rounding remainder
 * goes to the last eligible item. Items flagged as carrying their own value keep it, with only its
 * value or percentage recalculated.
 */
package selverio.utilities.impl.cotacaovendas;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.GradeItemCotVendas;
import selverio.model.vo.ItemCotacaoVendas;

public class CalculoValoresCotacaoVendas {

	/**
	 * Order matters: gross value needs the quantity just summed, and the net total reads the gross
	 * value.
	 */
	public void calculoValoresCotacaoVendas(List<ItemCotacaoVendas> itens) {
		for (ItemCotacaoVendas it : itens) {
			putQuantidadeTotal(it);
			putValorTotalBruto(it);
			putValorTotal(it);
			putPeso(it);
		}
	}

	/**
	 * An empty grade list gives a total quantity of zero.
	 */
	private void putQuantidadeTotal(ItemCotacaoVendas it) {
		double qtd = 0;
		for (GradeItemCotVendas g : it.getGrade()) {
			qtd += g.getQuantidade();
		}
		it.setQuantidadeTotal(qtd);
	}

	private void putValorTotalBruto(ItemCotacaoVendas item) {
		item.setValorTotalBruto(item.getValorUnitario() * item.getQuantidadeTotal());
	}

	private void putValorTotal(ItemCotacaoVendas item) {
		// Discount, freight, insurance and expense are read as currently stored on the item, so
		// the total reflects whatever apportionment last wrote them.
		Double valorTotal = item.getValorTotalBruto() - item.getValorDesconto() + item.getValorFrete() + item.getValorSeguro() + item.getValorDespesaAcessoria();
		item.setValorTotal(valorTotal);
	}

	private void putPeso(ItemCotacaoVendas it) {
		Double pesoItem = it.getProduto().getPesoUnitario() + it.getProduto().getPesoEmbalagem();
		if (pesoItem == null) {
			pesoItem = 0.0;
		}
		pesoItem = pesoItem * it.getQuantidadeTotal();
	}

	/**
	 * Each charge is apportioned independently. Only the discount step can throw, and since it
	 * runs first, a failure there leaves the other charges untouched.
	 */
	public void ratearValoresAcessorios(List<ItemCotacaoVendas> itens, double valorDesc, double percDesc, short tipoDesc, double valorDesp, double percDesp, short tipoDesp, double valorFrete,
			double percFrete, short tipoFrete, double valorSeg, double percSeg, short tipoSeg) throws ExceptionService {
		ratearDesconto(itens, valorDesc, percDesc, tipoDesc);
		ratearDespAcess(itens, valorDesp, percDesp, tipoDesp);
		ratearFrete(itens, valorFrete, percFrete, tipoFrete);
		ratearSeguro(itens, valorSeg, percSeg, tipoSeg);
	}

	private static void ratearDesconto(List<ItemCotacaoVendas> itens, double valorDesc, double percDesc, short tipoDesc) throws ExceptionService {
		double valorTotalUnitario = 0.0;
		// Type 0 is percentage mode; zeroing the amount there disables both the empty-base check
		// and the remainder adjustment at the end.
		if (tipoDesc == 0) {
			valorDesc = 0;
		}
		for (ItemCotacaoVendas it : itens) {
			// The base sums unit prices, not product values, of items without their own discount
			// flag.
			if (it.getDescontoItem().shortValue() != 1) {
				valorTotalUnitario += it.getValorUnitario();
			}
		}
		// Fails only when a fixed amount must be spread but the eligible unit prices sum to zero
		// or less.
		if (valorTotalUnitario <= 0 && valorDesc > 0) {
			throw new ExceptionService("Não existe itens para ratear o desconto.");
		}
		ItemCotacaoVendas lastItem = null;
		double valorDescTotal = 0;
		for (ItemCotacaoVendas item : itens) {
			// Product value is unit price times total quantity, so quantities must be computed
			// before apportioning.
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorDescCalc = 0;
			double percDescCalc = 0;
			if (item.getDescontoItem().shortValue() != 1) {
				if (tipoDesc == 0) {
					// In percentage mode the item's rate is the order rate itself, and the value
					// is that rate of the product value; for example, 2% of 500.00 gives 10.00.
					valorDescCalc = ContatoFormatUtil.arrredondarNumero(((percDesc / 100) * vlrProduto), 2);
					percDescCalc = percDesc;
				} else {
					if (valorDesc > 0 && valorTotalUnitario > 0) {
						// The share rate is the amount over the summed unit prices, rounded to 4
						// decimals and applied to the unit price alone, so quantity does not weigh
						// in. For example, 10.00 over unit prices 30 and 70 gives 10% and shares
						// of 3.00 and 7.00.
						percDescCalc = ContatoFormatUtil.arrredondarNumero(((valorDesc / valorTotalUnitario) * 100), 4);
					} else {
						percDescCalc = 0;
					}
					valorDescCalc = ContatoFormatUtil.arrredondarNumero(item.getValorUnitario() * percDescCalc / 100, 2);

				}
				valorDescTotal += valorDescCalc;
				// lastItem ends as the last eligible item in list order.
				lastItem = item;
				item.setPercDesconto(percDescCalc);
				item.setValorDesconto(valorDescCalc);
			} else {
				// Items with their own discount keep it: a percentage-type discount has its value
				// rebuilt from the product value, while a value-type discount is rounded and its
				// percentage derived from the product value.
				if (item.getTipoDesconto().shortValue() == 0) {
					if (item.getPercDesconto() > 0) {
						item.setValorDesconto(ContatoFormatUtil.arrredondarNumero(item.getPercDesconto() / 100 * vlrProduto, 2));
					}
				} else {
					item.setValorDesconto(ContatoFormatUtil.arrredondarNumero(item.getValorDesconto(), 2));
					if (item.getValorDesconto() > 0 && vlrProduto > 0) {
						item.setPercDesconto(ContatoFormatUtil.arrredondarNumero(((item.getValorDesconto() * 100) / vlrProduto), 2));
					}
				}
			}
		}
		// The last eligible item absorbs the rounding difference so that the shares add up to the
		// amount. For example, 10.00 over three items priced 10 gives 33.3333% and 3.33 each, for
		// a total of 9.99, so the last share becomes 3.34.
		if (lastItem != null && valorDesc > 0)
			lastItem.setValorDesconto(lastItem.getValorDesconto() + (valorDesc - valorDescTotal));
	}

	/**
	 * Follows the discount scheme, keyed on the freight flag, but with no eligible items it
	 * assigns nothing and raises no error.
	 */
	private static void ratearFrete(List<ItemCotacaoVendas> itens, double valorFrete, double percFrete, short tipoFrete) throws ExceptionService {
		double valorTotalUnitario = 0.0;
		if (tipoFrete == 0) {
			valorFrete = 0;
		}
		for (ItemCotacaoVendas it : itens) {
			if (it.getFreteItem().shortValue() != 1) {
				valorTotalUnitario += it.getValorUnitario();
			}
		}

		ItemCotacaoVendas lastItem = null;
		double valorFreteTotal = 0;
		for (ItemCotacaoVendas item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorFreteCalc = 0;
			double percFreteCalc = 0;
			if (item.getFreteItem().shortValue() != 1) {
				if (tipoFrete == 0) {
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero(((percFrete / 100) * vlrProduto), 2);
					percFreteCalc = percFrete;
				} else {
					if (valorFrete > 0 && valorTotalUnitario > 0) {
						percFreteCalc = ContatoFormatUtil.arrredondarNumero(((valorFrete / valorTotalUnitario) * 100), 4);
					} else {
						percFreteCalc = 0;
					}
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero(item.getValorUnitario() * percFreteCalc / 100, 2);

				}
				valorFreteTotal += valorFreteCalc;
				lastItem = item;
				item.setPercFrete(percFreteCalc);
				item.setValorFrete(valorFreteCalc);
			} else {
				if (item.getTipoFrete().shortValue() == 0) {
					if (item.getPercFrete() > 0) {
						item.setValorFrete(ContatoFormatUtil.arrredondarNumero(item.getPercFrete() / 100 * vlrProduto, 2));
					}
				} else {
					item.setValorFrete(ContatoFormatUtil.arrredondarNumero(item.getValorFrete(), 2));
					if (item.getValorFrete() > 0 && vlrProduto > 0) {
						item.setPercFrete(ContatoFormatUtil.arrredondarNumero(((item.getValorFrete() * 100) / vlrProduto), 2));
					}
				}
			}
		}
		if (lastItem != null && valorFrete > 0) {
			lastItem.setValorFrete(lastItem.getValorFrete() + (valorFrete - valorFreteTotal));
		}
	}

	/**
	 * Follows the same scheme for accessory expenses, keyed on the accessory expense flag.
	 */
	private static void ratearDespAcess(List<ItemCotacaoVendas> itens, double valorDesp, double percDesp, short tipoDesp) throws ExceptionService {
		double valorTotalUnitario = 0.0;
		if (tipoDesp == 0) {
			valorDesp = 0;
		}
		for (ItemCotacaoVendas it : itens) {
			if (it.getDespAcessItem().shortValue() != 1) {
				valorTotalUnitario += it.getValorUnitario();
			}
		}

		ItemCotacaoVendas lastItem = null;
		double valorDespTotal = 0;
		for (ItemCotacaoVendas item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorDespCalc = 0;
			double percDespCalc = 0;
			if (item.getDespAcessItem().shortValue() != 1) {
				if (tipoDesp == 0) {
					valorDespCalc = ContatoFormatUtil.arrredondarNumero(((percDesp / 100) * vlrProduto), 2);
					percDespCalc = percDesp;
				} else {
					if (valorDesp > 0 && valorTotalUnitario > 0) {
						percDespCalc = ContatoFormatUtil.arrredondarNumero(((valorDesp / valorTotalUnitario) * 100), 4);
					} else {
						percDespCalc = 0;
					}
					valorDespCalc = ContatoFormatUtil.arrredondarNumero(item.getValorUnitario() * percDespCalc / 100, 2);
				}
				valorDespTotal += valorDespCalc;
				lastItem = item;

				item.setPercDespesaAcessoria(percDespCalc);
				item.setValorDespesaAcessoria(valorDespCalc);
			} else {
				if (item.getTipoDespAcessoria().shortValue() == 0) {
					if (item.getPercDespesaAcessoria() > 0) {
						item.setValorDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(item.getPercDespesaAcessoria() / 100 * vlrProduto, 2));
					}
				} else {
					item.setValorDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(item.getValorDespesaAcessoria(), 2));
					if (item.getValorDespesaAcessoria() > 0 && vlrProduto > 0) {
						item.setPercDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(((item.getValorDespesaAcessoria() * 100) / vlrProduto), 2));
					}
				}
			}
		}
		if (lastItem != null && valorDesp > 0) {
			lastItem.setValorDespesaAcessoria(lastItem.getValorDespesaAcessoria() + (valorDesp - valorDespTotal));
		}
	}

	/**
	 * Insurance follows the same scheme, with the optional-item exclusions noted below.
	 */
	private static void ratearSeguro(List<ItemCotacaoVendas> itens, double valorSeguro, double percSeguro, short tipoSeguro) throws ExceptionService {
		double valorTotalUnitario = 0.0;
		if (tipoSeguro == 0) {
			valorSeguro = 0;
		}
		for (ItemCotacaoVendas it : itens) {
			// The base excludes optional items, and in fixed-amount mode optional items receive
			// no share and do not absorb the rounding remainder.
			if (it.getOpcional().shortValue() != 1 && it.getSeguroItem().shortValue() != 1) {
				valorTotalUnitario += it.getValorUnitario();
			}
		}

		ItemCotacaoVendas lastItem = null;
		double valorSeguroTotal = 0;
		for (ItemCotacaoVendas item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorSeguroCalc = 0;
			double percSeguroCalc = 0;
			if (item.getSeguroItem().shortValue() != 1) {
				if (tipoSeguro == 0) {
					// Percentage mode still charges optional items, unlike fixed-amount mode.
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero(((percSeguro / 100) * vlrProduto), 2);
					percSeguroCalc = percSeguro;
				} else {
					if (valorSeguro > 0 && valorTotalUnitario > 0 && item.getOpcional().shortValue() != 1) {
						percSeguroCalc = ContatoFormatUtil.arrredondarNumero(((valorSeguro / valorTotalUnitario) * 100), 4);
					} else {
						percSeguroCalc = 0;
					}
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero(item.getValorUnitario() * percSeguroCalc / 100, 2);
				}
				valorSeguroTotal += valorSeguroCalc;
				if (item.getOpcional().shortValue() != 1) {
					lastItem = item;
				}
				item.setPercSeguro(percSeguroCalc);
				item.setValorSeguro(valorSeguroCalc);
			} else {
				if (item.getTipoSeguro().shortValue() == 0) {
					if (item.getPercSeguro() > 0) {
						item.setValorSeguro(ContatoFormatUtil.arrredondarNumero(item.getPercSeguro() / 100 * vlrProduto, 2));
					}
				} else {
					item.setValorSeguro(ContatoFormatUtil.arrredondarNumero(item.getValorSeguro(), 2));
					if (item.getValorSeguro() > 0 && vlrProduto > 0) {
						item.setPercSeguro(ContatoFormatUtil.arrredondarNumero(((item.getValorSeguro() * 100) / vlrProduto), 2));
					}
				}
			}
		}
		if (lastItem != null && valorSeguro > 0) {
			lastItem.setValorSeguro(lastItem.getValorSeguro() + (valorSeguro - valorSeguroTotal));
		}
	}
}
