/*
 * Rebuilds the item lines of a sales plan from its production plans and prices each one.
 * processarDados first zeroes the plan quantities of the existing items. It then walks every
 * production order item of every production line plan, finds or creates the matching item by grade
 * formula and adds the order quantity to it. Next it fills cost, unit sale price and totals, in
 * that order, with tipoPesqCusto choosing between stock, engineering and price table cost. Each
 * order item processed yields one map holding the item and, for engineering cost, the engineering
 * result.
 */
package selverio.service.impl.planejamentovendasproditens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.VOEngenhariaProdutos;
import selverio.model.vo.ItemPlanProducaoOSLinProd;
import selverio.model.vo.ItemPlanejamentoProdLinProd;
import selverio.model.vo.PlanejVendasProd;
import selverio.model.vo.PlanejVendasProdItens;
import selverio.model.vo.PlanejVendasProdPlanLinProd;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;

public class UtilPlanejamentoVendasProd {

	private final PlanejVendasProd planejVendasProd;
	private final boolean flagCalcularTudo = true;
	/**
	 * The same list is passed to every calcularEngenhariaProdutos call that this instance makes.
	 */
	private final List<VOEngenhariaProdutos> cacheConsulta = new ArrayList<VOEngenhariaProdutos>();

	public UtilPlanejamentoVendasProd(PlanejVendasProd planejVendasProd, boolean flagCalcularTudo) {
		this.planejVendasProd = planejVendasProd;
	}

	/**
	 * Items are updated in place on planejVendasProd, so clearDataItens must run first; otherwise
	 * the quantities from an earlier run would be added to again. When two orders share a formula,
	 * the item is priced and totalled twice, the second pass seeing the larger quantity, and it
	 * appears in two maps.
	 */
	List processarDados() throws ExceptionService {
		List temp = new LinkedList<>();
		clearDataItens();
		for (PlanejVendasProdPlanLinProd planejamento : planejVendasProd.getPlanejamentos()) {
			for (ItemPlanejamentoProdLinProd itemPlan : planejamento.getPlanejProdLinhaProd().getItemplanProdLinProd()) {
				for (ItemPlanProducaoOSLinProd itemPlanProducaoOS : itemPlan.getItemPlanProducaoOS()) {

					PlanejVendasProdItens found = getItem(itemPlanProducaoOS);

					HashMap h = new HashMap();
					h.put("item", found);
					temp.add(h);

					// setTotais reads the costs and unit sale price set by these two calls, so it
					// must stay last.
					setValorCustoMargem(found, h);

					setValorVenda(found);

					setTotais(found);
				}
			}
		}
		return temp;
	}

	/**
	 * Matches by equals on the grade formula and keeps the first match. With no match, it creates
	 * an item carrying the order's grade colour and formula and appends it to the plan, so later
	 * orders with the same formula find it.
	 */
	private PlanejVendasProdItens getItem(ItemPlanProducaoOSLinProd itemPlanProducaoOS) {
		List<PlanejVendasProdItens> aux = planejVendasProd.getItens().stream().filter(item -> item.getGradeFormulaProduto().equals(itemPlanProducaoOS.getGradeFormulaProduto())).collect(Collectors.toList());
		PlanejVendasProdItens found;
		if (!aux.isEmpty()) {
			found = aux.get(0);
		} else {
			found = new PlanejVendasProdItens();
			found.setGradeCor(itemPlanProducaoOS.getItemPlanejamentoProducao().getGradeCor());
			found.setGradeFormulaProduto(itemPlanProducaoOS.getGradeFormulaProduto());
			planejVendasProd.getItens().add(found);
		}

		// add dados
		found.setQuantidadePlanProducao(found.getQuantidadePlanProducao() + itemPlanProducaoOS.getQuantidade());
		found.setQuantidadePlanVendaPed(found.getQuantidadePlanVendaPed() + itemPlanProducaoOS.getQuantidade());

		return found;
	}

	/**
	 * Only the two accumulated quantities are reset; the manual sales quantity, costs and prices
	 * keep their values until recomputed.
	 */
	private void clearDataItens() {
		for (PlanejVendasProdItens item : planejVendasProd.getItens()) {
			item.setQuantidadePlanProducao(0.0);
			item.setQuantidadePlanVendaPed(0.0);
		}
	}

	/**
	 * Runs the engineering calculation with this item's grade formula id in both formula arguments
	 * and copies last cost, average cost and capacity from the first result. With an empty result,
	 * the item keeps its earlier values and h gets no "voEngenharia" entry.
	 */
	private void getValorCustoPcpLinha(PlanejVendasProdItens found, HashMap h) throws ExceptionService {
		short carregarCapacidadeRoteiroApont = 0;
		if (planejVendasProd.getTipoCapacidadeProdutiva() == 1) {// Pelo Planejamento de produção
			carregarCapacidadeRoteiroApont = 1;
		} else {// Pela engenharia
			carregarCapacidadeRoteiroApont = 0;
		}

		short tipoAnaliseCustoIndireto = 0;
		Long idAnaliseCusto = null;
		// Any value other than 0 reads getAnaliseCustoProd, so an analysis must then be set on the
		// plan.
		if (planejVendasProd.getTipoAnaliseCustoPCPLinha() == 0) {// Sem Custo Indireto
			tipoAnaliseCustoIndireto = 0;
		} else {// Com Custo Indireto
			tipoAnaliseCustoIndireto = 1;
			idAnaliseCusto = planejVendasProd.getAnaliseCustoProd().getIdentificador();
		}

		// Without a raw material currency, the id stays null and is passed as null.
		Long idMoeda = null;
		if (planejVendasProd.getMoedaMatPrima() != null) {
			idMoeda = planejVendasProd.getMoedaMatPrima().getIdentificador();
		}

		List<VOEngenhariaProdutos> lista = CoreServiceFactory.getServiceEngenhariaProdutos().calcularEngenhariaProdutos(
				planejVendasProd.getDataBase(),
				planejVendasProd.getDataProdInicial(),
				planejVendasProd.getDataProdFinal(),
				1D, // percMargem
				999,
				tipoAnaliseCustoIndireto, idAnaliseCusto,
				(short) 0, // tipoConversao
				found.getGradeFormulaProduto().getIdentificador(),
				found.getGradeFormulaProduto().getIdentificador(),
				idMoeda,
				(short) 0, // Tipo de Preço ecolhido
				planejVendasProd.getCarregarTabPrecosMatPrima(),
				carregarCapacidadeRoteiroApont,
				cacheConsulta,
				planejVendasProd.getEmpresa(),
				planejVendasProd.getPercentualEficiencia());

		if (lista.size() > 0) {
			VOEngenhariaProdutos vo = lista.get(0);
			found.setValorCustoUltCusto(vo.getTotalGeralUltPrecoCusto());
			found.setValorCustoPrMedio(vo.getTotalGeralUltPrecoMedio());
			found.setCapacidadeProdutivaTotal(vo.getCapacidadeRoteiro());
			found.setCapacidadeProdutivaUtilizada(vo.getCapacidadeUtilizada());
			h.put("voEngenharia", vo);
		}

	}

	/**
	 * Total quantity is the manual quantity plus the order quantity. For example, 10 manual and 15
	 * ordered at a unit price of 8 with an average cost of 5 give quantity 25, a total of 200, a
	 * unit margin of 3 and a difference of 200 - 5*25 = 75.
	 */
	private void setTotais(PlanejVendasProdItens found) {
		found.setQuantidadePlanVendaTotal(found.getQuantidadePlanVendaMan() + found.getQuantidadePlanVendaPed());
		found.setValorTotalVenda(found.getValorVendaUnit() * found.getQuantidadePlanVendaTotal());
		found.setValorMargemPrMedio(found.getValorVendaUnit() - found.getValorCustoPrMedio());
		found.setValorMargemUltCusto(found.getValorVendaUnit() - found.getValorCustoUltCusto());
		found.setValorDifMargemPrMedio(found.getValorTotalVenda() - (found.getValorCustoPrMedio() * found.getQuantidadePlanVendaTotal()));
		found.setValorDifMargemTotal(found.getValorTotalVenda() - (found.getValorCustoUltCusto() * found.getQuantidadePlanVendaTotal()));
	}

	/**
	 * 1 takes cost from stock, 2 from engineering and 3 from the base price table; any other value
	 * leaves the item's costs untouched.
	 */
	private void setValorCustoMargem(PlanejVendasProdItens found, HashMap h) throws ExceptionService {
		if (planejVendasProd.getTipoPesqCusto() == 1) {
			setCustoEstoque(found);
		}
		if (planejVendasProd.getTipoPesqCusto() == 2) {
			getValorCustoPcpLinha(found, h);
		}
		if (planejVendasProd.getTipoPesqCusto() == 3) {
			setCustoTabPrecos(found);
		}
	}

	/**
	 * Uses the first table entry whose product equals the item's product, and its single cost
	 * serves as both average and last cost. Without a match, the costs keep their values.
	 */
	private void setCustoTabPrecos(PlanejVendasProdItens item) {
		Optional<TabelaPrecoBaseProduto> found = planejVendasProd.getTabelaPrecosBase().getProdutos().stream().filter(it -> it.getProduto().equals(item.getGradeCor().getProdutoGrade().getProduto())).findFirst();
		if (found.isPresent()) {
			item.setValorCustoPrMedio(found.get().getValorCusto());
			item.setValorCustoUltCusto(found.get().getValorCusto());

		}
	}
	/**
	 * Takes the last cost from the NotaTerceiros service and the average cost from the own-stock
	 * balance service at the plan's base date, both by product and company.
	 */
	private void setCustoEstoque(PlanejVendasProdItens found) throws ExceptionService {
		Double vlr = null;

		// Both setters receive Double; a null average price lands in the item as is.
		vlr = (Double) CoreServiceFactory.getServiceNotaTerceiros().execute(
				new CoreRequestContext()
						.setAttribute("ID_PRODUTO", found.getGradeCor().getProdutoGrade().getProduto().getIdentificador())
						.setAttribute("ID_EMPRESA", planejVendasProd.getEmpresa().getIdentificador()),
				"findUltPrecoCustoProduto");
		found.setValorCustoUltCusto(vlr);

		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("produto", found.getGradeCor().getProdutoGrade().getProduto());
		request.setAttribute("empresa", planejVendasProd.getEmpresa());
		request.setAttribute("data", planejVendasProd.getDataBase());
		request.setAttribute("tipoSaldo", EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO.value);
		request.setAttribute("tipoQtde", EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO.value);
		request.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR.value);
		request.setAttribute("tipoDisponibilidade", (short) 9);
		request.setAttribute("tipoEstoqueCentroEstoque", (short) 1);
		request.setAttribute("idParceiro", null);
		vlr = (Double) CoreServiceFactory.getServiceSaldoEstProprio().execute(request, "findPrecoMedioProduto");

		found.setValorCustoPrMedio(vlr);
		// Without a purchase of the product the last cost is the average price
		if (found.getValorCustoUltCusto() == null) {
			found.setValorCustoUltCusto(vlr);
		}
		
	}

	/**
	 * Runs for every item whatever the cost type, so the plan needs a base price table. Without a
	 * matching entry, the item keeps its previous unit price, which setTotais then uses.
	 */
	private void setValorVenda(PlanejVendasProdItens item) {
		Optional<TabelaPrecoBaseProduto> found = planejVendasProd.getTabelaPrecosBase().getProdutos().stream().filter(it -> it.getProduto().equals(item.getGradeCor().getProdutoGrade().getProduto())).findFirst();
		if (found.isPresent()) {
			item.setValorVendaUnit(found.get().getValorVenda());
		}
	}

}
