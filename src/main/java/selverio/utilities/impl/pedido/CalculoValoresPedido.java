/*
 * Computes the money figures of a sales order. It spreads order-level discount, accessory
 * expenses, freight and insurance across the items, then works out each item's quantity, gross and
 * net value, credit-bank margin, representative bonus and points-campaign entry. It then sums the
 * items back into order totals and percentages. calcularValoresPedido runs the whole sequence:
 * payment-term average days, the four spreads, the per-item pass, optional tax calculation, then
 * calcularTotalizadores. Every step writes into the same ItemPedido and Pedido objects and later
 * steps read what earlier ones stored, so changing the order makes later steps work from stale
 * values. The HashMap helpers sum item totals for the items that generate financial entries.
 */
package selverio.utilities.impl.pedido;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BonusRepresentanteItem;
import selverio.model.vo.CampanhaPontVendasItem;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeItemPedido;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.LancCampVendas;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PreFaturamentoPedItem;
import selverio.model.vo.Representante;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.VerbaVendaRepItem;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

import org.apache.log4j.Logger;

/**
 * Holds no per-order state; every method works only on the items and order passed in.
 */
class CalculoValoresPedido {

	/**
	 * Used only to log the tax-calculation failures caught in calcularValoresPedido.
	 */
	private static Logger logger = Logger.getLogger(CalculoValoresPedido.class);

	/**
	 * Per-item pass. It expects the spread amounts (discount, freight, insurance, expenses) to be
	 * already on each item, because putValorTotal reads them. unid and its client must be
	 * non-null, since the client's person is fetched for every item.
	 */
	public void calculoValoresPedido(List<ItemPedido> itens, Representante rep, NaturezaOperacao nat, Empresa emp, Date dataEmissao, UnidadeFatCliente unid, OpcoesFaturamento opcoesFaturamento) throws ExceptionService {

		for (ItemPedido it : itens) {
			// Quantity comes first because gross value, credit bank, bonus and campaign points all
			// multiply or divide by it.
			putQuantidadeTotal(it);

			putValorTotalBruto(it);

			putBancoCredito(it);

			// Net value must be set before putBonusRep, which takes the bonus as a percentage of
			// it.
			putValorTotal(it, opcoesFaturamento);

			putPeso(it);

			putBonusRep(it, rep, nat, emp, dataEmissao);
			
			putLancVendasItens(it, dataEmissao, nat, unid.getCliente().getPessoa());
		}

	}
	
	/**
	 * Sums the quantities of the item's grid lines, so an empty grid gives 0; grid lines of 4 and
	 * 6 give 10.
	 */
	private void putQuantidadeTotal(ItemPedido it) {
		double qtd = 0.0;
		for (GradeItemPedido g : it.getGradeItemPedido())
			qtd += g.getQuantidade();
		it.setQuantidadeTotal(qtd);
	}

	private void putValorTotalBruto(ItemPedido item) {
		item.setValorTotalBruto(item.getValorUnitario() * item.getQuantidadeTotal());		
	}

	/**
	 * Margin over the minimum price: gross minus quantity times minimum. For 10 units at 12 with a
	 * minimum of 10 that is 120 - 100 = 20; it goes negative when the item sells below the
	 * minimum.
	 */
	private void putBancoCredito(ItemPedido it) {
		double valorBC = it.getValorTotalBruto();
		valorBC -= (it.getQuantidadeTotal() * it.getValorMinimo());
		it.setValorBancoCredito(valorBC);
	}

	/**
	 * Net value is gross - discount + freight + insurance + expenses; for example 300 - 10 + 15 +
	 * 5 + 0 = 310.
	 */
	private void putValorTotal(ItemPedido item, OpcoesFaturamento op) {
		Double valorTotal = item.getValorTotalBruto()
				- item.getValorDesconto()
				+ item.getValorFrete() 
				+ item.getValorSeguro() 
				+ item.getValorDespesaAcessoria();		
		item.setValorTotal(valorTotal);
	}

	private void putPeso(ItemPedido it) {
		Double pesoItem = it.getProduto().getPesoUnitario() + it.getProduto().getPesoEmbalagem();
		if (pesoItem == null) {
			pesoItem = 0.0;
		}
		Double.valueOf(pesoItem.doubleValue() * it.getQuantidadeTotal());
	}

	/**
	 * Runs the four spreads in a fixed order: discount, expenses, freight, insurance. For each, a
	 * type of 0 applies the informed percent to every eligible item, and any other type divides
	 * the informed amount among them in proportion to item value.
	 */
	public void ratearValoresAcessorios(List<ItemPedido> itens, 
			double valorDesc, double percDesc, short tipoDesc, 
			double valorDesp, double percDesp, short tipoDesp,
			double valorFrete, double percFrete, short tipoFrete,
			double valorSeg, double percSeg, short tipoSeg, 
			OpcoesFaturamento op) throws ExceptionService {

		ratearDesconto(itens, valorDesc, percDesc, tipoDesc, op);

		ratearDespAcess(itens, valorDesp, percDesp, tipoDesp, op);

		ratearFrete(itens, valorFrete, percFrete, tipoFrete, op);

		ratearSeguro(itens, valorSeg, percSeg, tipoSeg, op);
	}

	/**
	 * Eligible items are those whose own-discount flag is not 1. Each gets a share of the order
	 * discount, and the rounding difference is pushed onto the last eligible item so the shares
	 * add up to the informed amount.
	 */
	private static void ratearDesconto(List<ItemPedido> itens, double valorDesc, double percDesc, short tipoDesc, OpcoesFaturamento op)
			throws ExceptionService {

		double valorTotal = 0.0;
		// In percent mode the amount is cleared, which also skips the remainder correction at the
		// end; each item simply gets percDesc of its own value.
		if (tipoDesc == 0) {
			valorDesc = 0.0;
		}
		// The proportional base includes only items whose own-discount flag is not 1.
		for (ItemPedido it : itens)
			if (it.getDescontoItem().shortValue() != 1) {
				valorTotal += it.getQuantidadeTotal() * it.getValorUnitario();
			}
		// Refuses to spread a positive discount when no eligible item has any value to carry it.
		if ((valorTotal <= 0.0) && (valorDesc > 0.0)) {
			throw new ExceptionService("Não existe itens para ratear o desconto.");
		}
		ItemPedido lastItem = null;
		double valorDescTotal = 0.0;
		for (ItemPedido item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorDescCalc = 0.0;
			double percDescCalc = 0.0;
			if (item.getDescontoItem().shortValue() != 1) {
				if (tipoDesc == 0) {
					valorDescCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(percDesc / 100.0 * vlrProduto), 2);
					percDescCalc = percDesc;
				} else {
					if ((valorDesc > 0.0) && (valorTotal > 0.0)) {
						// The rate is rounded to 4 decimals and each share to 2, so the shares can
						// miss the amount by cents. Splitting 10 over three items of 100 gives a
						// rate of 3.3333 and shares of 3.33, which add up to 9.99.
						percDescCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorDesc / valorTotal * 100.0), 4);
					} else {
						percDescCalc = 0.0;
					}
					valorDescCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrProduto * percDescCalc / 100.0),
							2);
				}
				valorDescTotal += valorDescCalc;
				// Remembers the last eligible item, which absorbs the rounding remainder after the
				// loop.
				lastItem = item;
				item.setPercDesconto(percDescCalc);
				item.setValorDesconto(valorDescCalc);
			} else {
				// Items flagged 1 keep their own discount. Type 0 recomputes the value from the
				// item's percent; any other type rounds the value and derives the percent, so 50
				// on a product worth 400 gives 12.5.
				if (item.getTipoDesconto().shortValue() == 0) {
					if (item.getPercDesconto() > 0.0) {
						item.setValorDesconto(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getPercDesconto().doubleValue() / 100.0 * vlrProduto), 2));
					}
				}else{
					item.setValorDesconto(ContatoFormatUtil.arrredondarNumero(item.getValorDesconto(), 2));
					if ((item.getValorDesconto() > 0.0) && (vlrProduto > 0.0)) {
						item.setPercDesconto(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getValorDesconto().doubleValue() * 100.0 / vlrProduto), 4));
					}
				}
			}
		}
		// Adds the informed amount minus the sum of rounded shares to the last eligible item; in
		// the three-item example that item goes from 3.33 to 3.34.
		if ((lastItem != null) && (valorDesc > 0.0)) {
			Double vrDesconto = lastItem.getValorDesconto() + (valorDesc - valorDescTotal);
			lastItem.setValorDesconto(vrDesconto);
			// If the correction makes the last item negative, that item is zeroed. The excess is
			// then taken from items in list order, zeroing each one too small to cover it, until
			// one item can absorb the rest, and the loop stops there.
			if (lastItem.getValorDesconto() < 0.0) {
				lastItem.setValorDesconto(0.0);
				lastItem.setPercDesconto(0.0);
				vrDesconto = Math.abs(vrDesconto.doubleValue());
				for (ItemPedido item : itens) {
					if (item.getValorDesconto() >= vrDesconto) {
						item.setValorDesconto(item.getValorDesconto() - vrDesconto);
					}else{
						vrDesconto = vrDesconto - item.getValorDesconto();
						item.setValorDesconto(0.0);
						continue;
					}
					break;
				}
			}
		}
	}

	/**
	 * Same algorithm as ratearDesconto, driven by the freight flag, but it does not throw on a
	 * zero base. With no eligible value the rate stays 0, and the remainder step puts the whole
	 * amount on the last eligible item.
	 */
	private static void ratearFrete(List<ItemPedido> itens, double valorFrete, double percFrete, short tipoFrete, OpcoesFaturamento op)
			throws ExceptionService {
		double valorTotal = 0.0;
		if (tipoFrete == 0) {
			valorFrete = 0.0;
		}
		for (ItemPedido it : itens)
			if (it.getFreteItem().shortValue() != 1) {
				valorTotal += it.getQuantidadeTotal() * it.getValorUnitario();
			}
		ItemPedido lastItem = null;
		double valorFreteTotal = 0.0;
		for (ItemPedido item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorFreteCalc = 0.0;
			double percFreteCalc = 0.0;
			if (item.getFreteItem().shortValue() != 1) {
				if (tipoFrete == 0) {
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(percFrete / 100.0 * vlrProduto), 2);
					percFreteCalc = percFrete;
				} else {
					if ((valorFrete > 0.0) && (valorTotal > 0.0)) {
						percFreteCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorFrete / valorTotal * 100.0), 4);
					} else {
						percFreteCalc = 0.0;
					}
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrProduto * percFreteCalc / 100.0),
							2);
				}
				valorFreteTotal += valorFreteCalc;
				lastItem = item;
				item.setPercFrete(percFreteCalc);
				item.setValorFrete(valorFreteCalc);
			} else {
				if (item.getTipoFrete().shortValue() == 0){
					if (item.getPercFrete() > 0.0) {
						item.setValorFrete(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getPercFrete().doubleValue() / 100.0 * vlrProduto), 2));
					}
				}else{
					item.setValorFrete(ContatoFormatUtil.arrredondarNumero(item.getValorFrete(), 2));
					if ((item.getValorFrete() > 0.0) && (vlrProduto > 0.0)) {
						item.setPercFrete(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getValorFrete().doubleValue() * 100.0 / vlrProduto), 4));
					}
				}
			}
		}
		if ((lastItem != null) && (valorFrete > 0.0)) {
			Double vrFrete = lastItem.getValorFrete() + (valorFrete - valorFreteTotal);
			lastItem.setValorFrete(vrFrete);
			if (lastItem.getValorFrete() < 0.0) {
				lastItem.setValorFrete(0.0);
				lastItem.setPercFrete(0.0);
				vrFrete = Math.abs(vrFrete.doubleValue());
				for (ItemPedido item : itens) {
					if (item.getValorFrete() >= vrFrete){
						item.setValorFrete(item.getValorFrete() - vrFrete);
					}else{
						vrFrete = vrFrete - item.getValorFrete();
						item.setValorFrete(0.0);
						continue;
					}
				break;
				}
			}
		}
	}

	/**
	 * Same algorithm as ratearFrete, for accessory expenses, driven by the expense flag.
	 */
	private static void ratearDespAcess(List<ItemPedido> itens, double valorDesp, double percDesp, short tipoDesp, OpcoesFaturamento op)
			throws ExceptionService {
		double valorTotal = 0.0;
		if (tipoDesp == 0) {
			valorDesp = 0.0;
		}
		for (ItemPedido it : itens)
			if (it.getDespAcessItem().shortValue() != 1) {
				valorTotal += it.getQuantidadeTotal() * it.getValorUnitario();
			}
		ItemPedido lastItem = null;
		double valorDespTotal = 0.0;
		for (ItemPedido item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorDespCalc = 0.0;
			double percDespCalc = 0.0;
			if (item.getDespAcessItem().shortValue() != 1) {
				if (tipoDesp == 0) {
					valorDespCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(percDesp / 100.0 * vlrProduto), 2);
					percDespCalc = percDesp;
				} else {
					if ((valorDesp > 0.0) && (valorTotal > 0.0)) {
						percDespCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorDesp / valorTotal * 100.0), 4);
					} else {
						percDespCalc = 0.0;
					}
					valorDespCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrProduto * percDespCalc / 100.0),
							2);
				}
				valorDespTotal += valorDespCalc;
				lastItem = item;
				item.setPercDespesaAcessoria(percDespCalc);
				item.setValorDespesaAcessoria(valorDespCalc);
			} else {
				if (item.getTipoDespAcessoria().shortValue() == 0){
					if (item.getPercDespesaAcessoria() > 0.0) {
						item.setValorDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getPercDespesaAcessoria().doubleValue() / 100.0 * vlrProduto), 2));
					}
				}else{
					item.setValorDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(item.getValorDespesaAcessoria(), 2));
					if ((item.getValorDespesaAcessoria() > 0.0) && (vlrProduto > 0.0)) {
						item.setPercDespesaAcessoria(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getValorDespesaAcessoria().doubleValue() * 100.0 / vlrProduto), 4));
					}
				}
			}
		}
		if ((lastItem != null) && (valorDesp > 0.0)) {
			Double vrDesp = lastItem.getValorDespesaAcessoria() + (valorDesp - valorDespTotal);
			lastItem.setValorDespesaAcessoria(vrDesp);
			if (lastItem.getValorDespesaAcessoria() < 0.0) {
				lastItem.setValorDespesaAcessoria(0.0);
				lastItem.setPercDespesaAcessoria(0.0);
				vrDesp = Math.abs(vrDesp.doubleValue());
				for (ItemPedido item : itens) {
					if (item.getValorDespesaAcessoria() >= vrDesp){
						item.setValorDespesaAcessoria(item.getValorDespesaAcessoria() - vrDesp);
					}else{
						vrDesp = vrDesp - item.getValorDespesaAcessoria(); 
						item.setValorDespesaAcessoria(0.0);
						continue;
					}
					break;
				} 
			}
		}
	}

	/**
	 * Same algorithm, for insurance; which items receive a share is decided by the insurance flag.
	 */
	private static void ratearSeguro(List<ItemPedido> itens, double valorSeguro, double percSeguro, short tipoSeguro, OpcoesFaturamento op)
			throws ExceptionService {
		double valorTotal = 0.0;
		if (tipoSeguro == 0) {
			valorSeguro = 0.0;
		}
		for (ItemPedido it : itens)
			valorTotal += it.getQuantidadeTotal() * it.getValorUnitario();
		ItemPedido lastItem = null;
		double valorSeguroTotal = 0.0;
		for (ItemPedido item : itens) {
			double vlrProduto = item.getValorUnitario() * item.getQuantidadeTotal();
			double valorSeguroCalc = 0.0;
			double percSeguroCalc = 0.0;
			if (item.getSeguroItem().shortValue() != 1) {
				if (tipoSeguro == 0) {
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(percSeguro / 100.0 * vlrProduto),2);
					percSeguroCalc = percSeguro;
				} else {
					if ((valorSeguro > 0.0) && (valorTotal > 0.0)) {
						percSeguroCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorSeguro / valorTotal * 100.0), 4);
					} else {
						percSeguroCalc = 0.0;
					}
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrProduto * percSeguroCalc / 100.0),2);
				}
				valorSeguroTotal += valorSeguroCalc;
				lastItem = item;
				item.setPercSeguro(percSeguroCalc);
				item.setValorSeguro(valorSeguroCalc);
			} else {
				if (item.getTipoSeguro().shortValue() == 0){
					if (item.getPercSeguro() > 0.0) {
						item.setValorSeguro(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getPercSeguro().doubleValue() / 100.0 * vlrProduto), 2));
					}
				}else{
					item.setValorSeguro(ContatoFormatUtil.arrredondarNumero(item.getValorSeguro(), 2));
					if ((item.getValorSeguro() > 0.0) && (vlrProduto > 0.0)) {
						item.setPercSeguro(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getValorSeguro().doubleValue() * 100.0 / vlrProduto), 4));
					}
				}
			}
		}
		if ((lastItem != null) && (valorSeguro > 0.0)) {
			Double vrSeguro = lastItem.getValorSeguro() + (valorSeguro - valorSeguroTotal);
			lastItem.setValorSeguro(vrSeguro);
			if (lastItem.getValorSeguro() < 0.0) {
				lastItem.setValorSeguro(0.0);
				lastItem.setPercSeguro(0.0);
				vrSeguro = Math.abs(vrSeguro.doubleValue());
				for (ItemPedido item : itens) {
					if (item.getValorSeguro() >= vrSeguro){
						item.setValorSeguro(item.getValorSeguro() - vrSeguro);
					}else{
						vrSeguro = vrSeguro - item.getValorSeguro();
						item.setValorSeguro(0.0);
						continue;
					}
					break;
				} 
			}
		}
	}

	/**
	 * Must run after the items are computed, because it only sums item fields into the order; it
	 * reads every total, tax and bonus already stored on the items.
	 */
	public void calcularTotalizadores(Pedido ped) {
		List<ItemPedido> its = ped.getItemPedido();
		Double valorTotalBruto = Double.valueOf(0.0D);
		Double valorTotal = Double.valueOf(0.0D);
		Double valorTotalComImpostos = Double.valueOf(0.0D);

		Double valorDesconto = Double.valueOf(0.0D);
		Double valorDescontoInf = Double.valueOf(0.0D);
		Double valorBrutoDescontoInf = Double.valueOf(0.0D);

		Double valorDesp = Double.valueOf(0.0D);
		Double valorDespInf = Double.valueOf(0.0D);
		Double valorBrutoDespInf = Double.valueOf(0.0D);

		Double valorSeguro = Double.valueOf(0.0D);
		Double valorSeguroInf = Double.valueOf(0.0D);
		Double valorBrutoSeguroInf = Double.valueOf(0.0D);

		Double valorFrete = Double.valueOf(0.0D);
		Double valorFreteInf = Double.valueOf(0.0D);
		Double valorBrutoFreteInf = Double.valueOf(0.0D);

		Double pesoTotal = Double.valueOf(0.0D);
		Double volumeTotal = Double.valueOf(0.0D);
		
		Double valorBonusRepTotal = Double.valueOf(0.0D);
		Double valorComissaoTotal = Double.valueOf(0.0D);
		
		Double qtdeTotal = 0.0D;
		Double vlrTotalCusto = 0.0D;
		Integer nrItens = 0;

		for (ItemPedido it : its) {
			valorTotalBruto = Double.valueOf(valorTotalBruto.doubleValue() + it.getValorTotalBruto());
			valorTotal = Double.valueOf(valorTotal.doubleValue() + it.getValorTotal());
			valorTotalComImpostos = Double.valueOf(valorTotalComImpostos.doubleValue() + it.getValorTotalComImpostos());

			valorDesconto = Double.valueOf(valorDesconto.doubleValue() + it.getValorDesconto());

			valorDesp = Double.valueOf(valorDesp.doubleValue() + it.getValorDespesaAcessoria());

			valorSeguro = Double.valueOf(valorSeguro.doubleValue() + it.getValorSeguro());

			valorFrete = Double.valueOf(valorFrete.doubleValue() + it.getValorFrete());

			// Commission is the item's percentage of its net value; 5% of 310 adds 15.5.
			valorComissaoTotal = valorComissaoTotal + (it.getPercComissao() / 100 * it.getValorTotal());
			
			if(it.getBonusRepItem() != null){
				// A CredDeb of 0 adds the bonus and any other value subtracts it, so the order
				// bonus can become negative.
				if(it.getBonusRepItem().getCredDeb() == 0){
					valorBonusRepTotal = valorBonusRepTotal + it.getBonusRepItem().getValorLiquido();
				}else{
					valorBonusRepTotal = valorBonusRepTotal - it.getBonusRepItem().getValorLiquido();
				}
			}

			// totalizadores informados que nao o percentual aplicado i a 1:
			if ((it.getDescontoItem() == null) || (it.getDescontoItem().shortValue() == 0)) {
				// The informed totals cover only items without their own value (flag null or 0).
				// Their gross forms the base used to recompute informed percentages in the
				// getTotalizador methods.
				valorDescontoInf = Double.valueOf(valorDescontoInf.doubleValue() + it.getValorDesconto());
				valorBrutoDescontoInf = Double.valueOf(valorBrutoDescontoInf.doubleValue() + it.getValorTotalBruto());
			}
			if (it.getFreteItem() == null || it.getFreteItem().shortValue() == 0) {
				valorFreteInf = Double.valueOf(valorFreteInf.doubleValue() + it.getValorFrete());
				valorBrutoFreteInf = Double.valueOf(valorBrutoFreteInf.doubleValue() + it.getValorTotalBruto());
			}
			if (it.getSeguroItem() == null || it.getSeguroItem().shortValue() == 0) {
				valorSeguroInf = Double.valueOf(valorSeguroInf.doubleValue() + it.getValorSeguro());
				valorBrutoSeguroInf = Double.valueOf(valorBrutoSeguroInf.doubleValue() + it.getValorTotalBruto());
			}
			if (it.getDespAcessItem() == null || it.getDespAcessItem().shortValue() == 0) {
				valorDespInf = Double.valueOf(valorDespInf.doubleValue() + it.getValorDespesaAcessoria());
				valorBrutoDespInf = Double.valueOf(valorBrutoDespInf.doubleValue() + it.getValorTotalBruto());
			}

			// Weight and volume count only items whose condition type is 0; volume also skips
			// products with no volume.
			if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
				pesoTotal = Double.valueOf(pesoTotal.doubleValue() + (it.getProduto().getPesoUnitario() + it.getProduto().getPesoEmbalagem()) * it.getQuantidadeTotal());
			}
			if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
				if (it.getProduto().getVolume() != null) {
					volumeTotal = Double.valueOf(volumeTotal.doubleValue() + it.getProduto().getVolume() * it.getQuantidadeTotal());
				}
			}

			nrItens++;

			// A null cost is written back as 0.0 on the item itself, so this method also changes
			// the items.
			if (it.getValorCusto() == null)
				it.setValorCusto(0.0);
			vlrTotalCusto += (it.getQuantidadeTotal() * it.getValorCusto());
			qtdeTotal += it.getQuantidadeTotal();
		}
		ped.setQtdeTotalItens(qtdeTotal);
		ped.setVlrTotalCusto(vlrTotalCusto);
		ped.setNrTotalItens(nrItens);
		ped.setValorTotalBruto(valorTotalBruto);
		ped.setValorTotal(valorTotal);
		ped.setValorTotalComImpostos(valorTotalComImpostos);
		ped.setPesoTotal(pesoTotal);
		ped.setVolumeTotal(volumeTotal);
		
		ped.setValorBonusRep(valorBonusRepTotal);
		// The divisor falls back to 1 when the net total is zero or negative, which avoids
		// dividing by zero; a bonus of 15 on 300 gives 5.0.
		ped.setPercBonusRep((valorBonusRepTotal / (valorTotal > 0.0 ? valorTotal : 1.0)) * 100);
		
		ped.setTotalComissao(valorComissaoTotal);
		ped.setPercComissao((valorComissaoTotal / (valorTotal > 0.0 ? valorTotal : 1.0)) * 100);
		
		ped.setPercBonusRep((valorBonusRepTotal / (valorTotal > 0.0 ? valorTotal : 1.0)) * 100);

		getTotalizadorDesconto(ped, valorDesconto, valorDescontoInf, valorTotalBruto, valorBrutoDescontoInf);
		getTotalizadorFrete(ped, valorFrete, valorFreteInf, valorTotalBruto, valorBrutoFreteInf);
		getTotalizadorSeguro(ped, valorSeguro, valorSeguroInf, valorTotalBruto, valorBrutoSeguroInf);
		getTotalizadorDespAcessoria(ped, valorDesp, valorDespInf, valorTotalBruto, valorBrutoDespInf);
	}

	/**
	 * With order discount type 0 (percent), the informed value is replaced by the sum from
	 * eligible items. Otherwise the informed percent is recomputed as value over eligible gross,
	 * so 30 on 600 gives 5. The overall percent uses the full gross of all items.
	 */
	private void getTotalizadorDesconto(Pedido ped, Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
		if (ped.getTipoDesconto() == 0) {
			ped.setValorDescontoInf(valorDescontoInf);
		} else if ((valorDescontoInf.doubleValue() > 0.0D) && (valorTotalBrutoInf.doubleValue() > 0.0D)) {
			ped.setPercDescontoInf(valorDescontoInf / valorTotalBrutoInf * 100.0D);
		}
		ped.setValorDesconto(valorDesconto);
		if (valorTotalBruto > 0.0) {
			ped.setPercDesconto(valorDesconto / valorTotalBruto * 100.0D);
		} else {
			ped.setPercDesconto(0.0);
		}
	}

	/**
	 * Mirrors the discount totalizer; getTipoFreteInf must be non-null because it is unboxed.
	 */
	private void getTotalizadorFrete(Pedido ped, Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
		if (ped.getTipoFreteInf().shortValue() == 0) {
			ped.setValorFreteInf(valorFreteInf);
		} else if ((valorFreteInf.doubleValue() > 0.0D) && (valorTotalBrutoInf.doubleValue() > 0.0D)) {
			ped.setPercFreteInf(valorFreteInf / valorTotalBrutoInf * 100.0D);
		}
		ped.setValorFrete(valorFrete);
		if (valorTotalBruto > 0.0) {
			ped.setPercFrete(valorFrete / valorTotalBruto * 100.0D);
		} else {
			ped.setPercFrete(0.0);
		}
	}

	/**
	 * Mirrors the discount totalizer for insurance; getTipoSeguroInf must be non-null.
	 */
	private void getTotalizadorSeguro(Pedido ped, Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
		if (ped.getTipoSeguroInf().shortValue() == 0) {
			ped.setValorSeguroInf(valorSeguroInf);
		} else if ((valorSeguroInf.doubleValue() > 0.0D) && (valorTotalBrutoInf.doubleValue() > 0.0D)) {
			ped.setPercSeguroInf(valorSeguroInf / valorTotalBrutoInf * 100.0D);
		}
		ped.setValorSeguro(valorSeguro);
		if (valorTotalBruto > 0.0) {
			ped.setPercSeguro(valorSeguro / valorTotalBruto * 100.0D);
		} else {
			ped.setPercSeguro(0.0);
		}
	}

	/**
	 * Mirrors the discount totalizer for accessory expenses; getTipoDespAcessInf must be non-null.
	 */
	private void getTotalizadorDespAcessoria(Pedido ped, Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
		if (ped.getTipoDespAcessInf().shortValue() == 0) {
			ped.setValorDespAcessoriaInf(valorDespInf);
		} else if ((valorDespInf.doubleValue() > 0.0D) && (valorTotalBrutoInf.doubleValue() > 0.0D)) {
			ped.setPercDespAcessoriaInf(valorDespInf / valorTotalBrutoInf * 100.0D);
		}
		ped.setValorDespAcessoria(valorDesp);
		if (valorTotalBruto > 0.0) {
			ped.setPercDespAcessoria(valorDesp / valorTotalBruto * 100.0D);
		} else {
			ped.setPercDespAcessoria(0.0);
		}
	}

	/**
	 * Creates or refreshes the item's bonus record and does nothing when the representative,
	 * nature or its bonus type is null. Type 3, or a missing or zero item percent, only zeroes an
	 * existing record's value. Otherwise the value is net value times percent, so 200 at 5% gives
	 * 10.
	 */
	private void putBonusRep(ItemPedido it, Representante rep, NaturezaOperacao nat, Empresa emp, Date dataEmissao) {
		if(rep == null)
			return;
		if(nat == null)
			return;
		Short debCred = nat.getTipoBonusRep();
		if (debCred == null)
			return;
	    if ((it.getPercBonusRep() != null) && (it.getPercBonusRep() > 0.0) && (debCred != 3)) {
	    	BonusRepresentanteItem bo = it.getBonusRepItem();
	    	if (bo == null) {
	          // Only a new record gets a registration date; an existing one keeps its own.
	          bo = new BonusRepresentanteItem();	          
	          bo.setDataCadastro(new Date());
	        }
	    	bo.setCredDeb(debCred);
	    	bo.setItemPedido(it);
	    	bo.setDataEvento(dataEmissao);
	    	bo.setEmpresa(emp);  
	    	bo.setRepresentante(rep);
	    	bo.setValorLiquido(it.getValorTotal() * (it.getPercBonusRep() / 100));  
	    	it.setBonusRepItem(bo);
	      }else{
	    	  BonusRepresentanteItem bo = it.getBonusRepItem();
	    	  if(bo != null){
	    		  bo.setValorLiquido(0.0);
	    	  }
	      }
	}
	
	/**
	 * Metodo responsavel por calcular os valores dos itens do pedido e setar os valores no objeto Pedido.
	 * @param ped
	 * @param opcoes 
	 * @throws ExceptionService 
	 * 
	 */
	public void calcularValoresPedido(Pedido ped, OpcoesFaturamento opcoes) throws ExceptionService {
		// The average days of the payment terms are stored narrowed to short.
		int ret = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(ped.getCondicoesPagamento(), ped.getCondPagMut());
		ped.setDiasMediosCondPag(Short.valueOf((short) ret));
		    
		// The spreads must come before the per-item pass, because putValorTotal adds the spread
		// amounts into each item's net value.
		new CalculoValoresPedido().ratearValoresAcessorios(ped.getItemPedido(), ped.getValorDescontoInf(), ped.getPercDescontoInf(), ped.getTipoDesconto(), 
				ped.getValorDespAcessoriaInf(), ped.getPercDespAcessoriaInf(), ped.getTipoDespAcessInf(), 
				ped.getValorFreteInf(), ped.getPercFreteInf(), ped.getTipoFreteInf(), 
				ped.getValorSeguroInf(), ped.getPercSeguroInf(), ped.getTipoSeguroInf(), opcoes);
		
		new CalculoValoresPedido().calculoValoresPedido(ped.getItemPedido(), ped.getRepresentante(), ped.getNaturezaOperacao(),
				ped.getEmpresa(), ped.getDataEmissao(), ped.getUnidadeFatCliente(), opcoes);
		
		// Taxes are computed only when the option equals 1. Address, city, client complement and
		// billing data must all be non-null. The four listed tax failures are logged and the
		// method still goes on to the totals, which then use whatever tax values the items hold.
		if ((opcoes.getCalcularImpPrevPedido() != null) && (opcoes.getCalcularImpPrevPedido().shortValue() == 1)) {
			try{
				CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(ped.getItemPedido(), ped.getUnidadeFatCliente().getEndereco().getCidade().getUf(), ped.getEmpresa(), 
						opcoes.getTipoCalculoST(), ped.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(), ped.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado().shortValue(), 
						opcoes.getUsarCategoriaST().shortValue(), ped.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(), null);
			}catch(ExceptionCalculoIPI ex){
				logger.error(ex.getClass(), ex);
			}catch(ExceptionCalculoPisCofins ex){
				logger.error(ex.getClass(), ex);
			}catch(ExceptionCalculoICMS ex){
				logger.error(ex.getClass(), ex);
			}catch(ExceptionCategoriaSTNotFound ex){
				logger.error(ex.getClass(), ex);
			}			
		}

		// Totals come last so they include the item taxes computed just above.
		new CalculoValoresPedido().calcularTotalizadores(ped);		
	}
	
	/**
	 * Metodo responsavel por calcular o valor total dos itens ja rateados  
	 * @param itens
	 * @param percDescFinance 
	 * @return 
	 * 
	 */
	public HashMap getValorTotalItemPedido(List itens, double percDescFinance) {
		// Counts only items whose fiscal model has gerarFinanceiro 1, and that fiscal model must
		// be non-null. valorTotal is net of the financial discount, valorParaBCComissaoTitulo is
		// the value before it, and valorICMSST stays 0.0. An item of 1000 at 2% gives 980 and
		// 1000.
		HashMap h = new HashMap();

		Double valor = 0.0D;
		Double valorIcmsSt = 0.0D;
		Double valorParaBCComissaoTitulo = 0.0D;
		for (Object o : itens) {
			ItemPedido i = (ItemPedido) o;
			if (i.getModeloFiscal().getGerarFinanceiro().shortValue() == 1) {
				valor = valor + (i.getValorTotal() - (i.getValorTotal() * (percDescFinance / 100)));
				valorParaBCComissaoTitulo = Double.valueOf(valorParaBCComissaoTitulo.doubleValue() + i.getValorTotal());
			}
		}

		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorParaBCComissaoTitulo", valorParaBCComissaoTitulo);

		return h;
	}
	
	
	/**
	 * Metodo responsavel por calcular o valor total dos itens ja rateados  
	 * @param itens
	 * @return 
	 * 
	 */
	public HashMap getValorTotalItemPedido(List itens) {
		// Like the overload above but with no financial discount and no commission base; an item
		// with no fiscal model is counted.
		HashMap h = new HashMap();

		Double valor = 0.0D;
		Double valorIcmsSt = 0.0D;
		for (Object o : itens) {
			ItemPedido i = (ItemPedido) o;
			if ((i.getModeloFiscal() == null) || (i.getModeloFiscal().getGerarFinanceiro().shortValue() == 1)) {
				valor = valor + i.getValorTotal();
			}
		}

		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);

		return h;
	}
	
	/**
	 * Skips when the nature's campaign type is null or 3; nat must be non-null. The campaign item
	 * is looked up by product, issue date and type. With no match the method returns and leaves
	 * any existing entry on the item unchanged.
	 */
	private void putLancVendasItens(ItemPedido it, Date dataEmissao, NaturezaOperacao nat, Pessoa pes) throws ExceptionService {
		if (nat.getTipoLancCampVendas() == null || nat.getTipoLancCampVendas() == 3)
			return;
		
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", it.getProduto());
		cq.setAttribute("dataEmissao", dataEmissao);
		cq.setAttribute("debCred", nat.getTipoLancCampVendas());
		CampanhaPontVendasItem itemCamp = (CampanhaPontVendasItem) CoreServiceFactory.getServiceCampanhaPontVendas().execute(cq, "pesquisaCampVendasProd");
		if (itemCamp == null)
			return;
		LancCampVendas lanc = it.getLancCampVendas();
		if (lanc == null){
			lanc = new LancCampVendas();
		}
		lanc.setDebCred(nat.getTipoLancCampVendas());
		lanc.setDescricao("Lancamento de pontos " + nat.getDescricao());
		lanc.setProduto(it.getProduto());
		lanc.setPessoa(pes);
		lanc.setCampanhaPontVendas(itemCamp.getCampanhaPontVendas());
		lanc.setItemPedido(it);
		lanc.setQtdItem(it.getQuantidadeTotal());
		lanc.setDataLancamento(new Date());
		// Points are quantity over the campaign quantity times its points; 30 units with 5 points
		// per 10 units gives 15.
		lanc.setQtdPontos((it.getQuantidadeTotal() / itemCamp.getQuantidade()) * itemCamp.getNrPontos());
		it.setLancCampVendas(lanc);
	}

	/**
	 * Same sums as getValorTotalItemPedido with a discount, for pre-billing items; it reads each
	 * item's own gerarFinanceiro flag, which must be non-null.
	 */
	public HashMap getValorTotalItemPreFaturamento(List<PreFaturamentoPedItem> itens, double percDescFinance) {
		HashMap h = new HashMap();
		
		Double valor = 0.0D;
		Double valorIcmsSt = 0.0D;
		Double valorParaBCComissaoTitulo = 0.0D;
		for (PreFaturamentoPedItem preItem : itens) {
			if (preItem.getGerarFinanceiro().shortValue() == 1){
				valor = valor + (preItem.getValorTotal() - (preItem.getValorTotal() * (percDescFinance / 100)));
				valorParaBCComissaoTitulo = Double.valueOf(valorParaBCComissaoTitulo.doubleValue() + preItem.getValorTotal());
			}
		}
		
		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorParaBCComissaoTitulo", valorParaBCComissaoTitulo);
		
		return h;
	}
	
	/**
	 * Records the amount by which the net unit price exceeds the suggested price, times quantity.
	 * With no representative, no positive suggested price or a difference of exactly zero, it only
	 * zeroes an existing record.
	 */
	@SuppressWarnings("unused")
	private void putLancVerbaRep(ItemPedido it, Representante rep, NaturezaOperacao nat, Empresa emp, Date dataEmissao) {
		if(rep == null){
			if(it.getVerbaVendaRepItem() != null)
				it.getVerbaVendaRepItem().setValor(0.0);
			return;
		}
		
		 if ((it.getValorSugerido() <= 0.0)){
			 if(it.getVerbaVendaRepItem() != null)
	    		  it.getVerbaVendaRepItem().setValor(0.0);
			 return;
		 }
		 
		 // Per-unit difference: unit price minus discount per unit minus suggested price. For a
		 // price of 12, a discount of 20 over 10 units and a suggested price of 9, that is 12 - 2
		 // - 9 = 1, stored as 10. A negative difference is stored as is.
		 Double valor = it.getValorUnitario() - (it.getValorDesconto() / it.getQuantidadeTotal()) - it.getValorSugerido();
		 if(valor == 0){
			 if(it.getVerbaVendaRepItem() != null)
	    		  it.getVerbaVendaRepItem().setValor(0.0);
			 return;
		 }		 
		    	valor = valor * it.getQuantidadeTotal();
		    	VerbaVendaRepItem bo = it.getVerbaVendaRepItem();
		    	if (bo == null) {
		    		bo = new VerbaVendaRepItem();	          
		    		bo.setDataCadastro(new Date());
		        }
		    	bo.setItemPedido(it);
		    	bo.setDataEvento(dataEmissao);
		    	bo.setEmpresa(emp);  
		    	bo.setRepresentante(rep);
		    	bo.setValor(valor);
		    	it.setVerbaVendaRepItem(bo);
	}
}
