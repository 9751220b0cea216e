/*
 * Computes the scenarios of a sales-price analysis. For each scenario it builds a map of context
 * objects (product, company, option sets, price-table rows, the scenario's own variables, and two
 * product costs), hands it to the expression evaluator with the scenario's expression, and stores
 * the result on the scenario. The list entry point first makes sure each price-table product row
 * has an analysis, sets its tolerances, and adds one scenario per pattern it lacks. It then marks
 * the suggested pattern's scenario as chosen and runs the same per-scenario calculation. All
 * results are written into the objects passed in, and those same objects are returned.
 */
package selverio.service.impl.analiseprecovendaprod;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AnalisePrVendaProd;
import selverio.model.vo.AnalisePrVendaProdCen;
import selverio.model.vo.AnalisePrVendaProdTab;
import selverio.model.vo.AnalisePrVendaProdValor;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesVendas;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoBasePadAnaPr;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.model.vo.TabelaPrecoCupomFiscalProduto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;

public class AuxAnalisePrVendaProd {

	/**
	 * Scenarios are computed one by one in list order, each independently of the others. The same
	 * vo is returned with each scenario's result replaced.
	 */
	AnalisePrVendaProd calcular(AnalisePrVendaProd vo, Empresa emp, OpcoesFinanceiras opFinanceiras, OpcoesFaturamento opFaturamento, OpcoesVendas opVendas) throws ExceptionService {
		for (AnalisePrVendaProdCen cenario : vo.getCenarios())
			calcularCenario(cenario, emp, opFinanceiras, opFaturamento, opVendas);

		return vo;
	}

	private void calcularCenario(AnalisePrVendaProdCen cenario, Empresa emp, OpcoesFinanceiras opFinanceiras, OpcoesFaturamento opFaturamento, OpcoesVendas opVendas) throws ExceptionService {
		Map  values = buildMap(cenario, emp, opFinanceiras, opFaturamento, opVendas);
		// The evaluator receives the scenario's expression text and the map. Its result overwrites
		// whatever result the scenario held before.
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult result = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(cenario.getAvaliadorExpressoes(), values);
		cenario.setResultado(result.getResultado());
	}

	/**
	 * Context objects are keyed by their class's canonical name, and scenario variables by their
	 * own key. Because the two cost entries are put last, a variable keyed "preco_medio_prod" or
	 * "ultimo_custo_prod" is replaced by the computed cost. When variable keys repeat, the later
	 * one in the list wins.
	 */
	private Map buildMap(AnalisePrVendaProdCen cenario, Empresa emp, OpcoesFinanceiras opFinanceiras, OpcoesFaturamento opFaturamento, OpcoesVendas opVendas) throws ExceptionService {
		Map h = new HashMap();
		h.put(Produto.class.getCanonicalName(), cenario.getAnalisePrVendaProd().getProduto());
		h.put(Empresa.class.getCanonicalName(), emp);
		h.put(OpcoesFinanceiras.class.getCanonicalName(), opFinanceiras);
		h.put(TabelaPrecoBaseProduto.class.getCanonicalName(), cenario.getAnalisePrVendaProd().getTabelaPrecoBaseProduto());
		h.put(TabelaPrecoCupomFiscalProduto.class.getCanonicalName(), cenario.getAnalisePrVendaProd().getTableaPrCupomFiscalProd());
		h.put(OpcoesFaturamento.class.getCanonicalName(), opFaturamento);
		h.put(OpcoesVendas.class.getCanonicalName(), opVendas);
		// This entry is stored even when the scenario has no variable table; HashMap accepts the
		// null value, and the loop below is skipped.
		h.put(AnalisePrVendaProdTab.class.getCanonicalName(), cenario.getAnalisePrVendaProdTab());
		if (cenario.getAnalisePrVendaProdTab() != null)
			for (AnalisePrVendaProdValor tab : cenario.getAnalisePrVendaProdTab().getTabelaVariaveis())
				h.put(tab.getChave(), tab.getValor());

		// buildMap runs once per scenario, so both cost lookups repeat for every scenario: an
		// analysis with three scenarios queries each service three times.
		h.put("preco_medio_prod", getCustoMedioProd(cenario.getAnalisePrVendaProd().getProduto(), emp));
		h.put("ultimo_custo_prod", getUltPrecoCustoCompra(cenario.getAnalisePrVendaProd().getProduto(), emp));

		return h;
	}

	/**
	 * Asks the stock-balance service for the product's average price as of the current moment,
	 * with fixed balance, quantity, loading, availability and stock-center settings and no
	 * partner. The cast means a non-Double result throws ClassCastException, while null is passed
	 * through.
	 */
	private Object getCustoMedioProd(Produto produto, Empresa empresa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", produto);
        request.setAttribute("empresa", empresa);
        request.setAttribute("data", new Date());
        request.setAttribute("tipoSaldo", EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO.value);
        request.setAttribute("tipoQtde", EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO.value);
        request.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR.value);
        request.setAttribute("tipoDisponibilidade", (short) 9);
        request.setAttribute("tipoEstoqueCentroEstoque", (short) 1);
        request.setAttribute("idParceiro", null);
        return (Double) CoreServiceFactory.getServiceSaldoEstProprio().execute(request, "findPrecoMedioProduto");
	}
	
	/**
	 * Looks up the last purchase cost by product and company identifiers; setAttribute returns the
	 * context, which lets the two calls chain.
	 */
	private Object getUltPrecoCustoCompra(Produto produto, Empresa empresa) throws ExceptionService {
		return (Double) CoreServiceFactory.getServiceNotaTerceiros().execute(
				new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador()).setAttribute("ID_EMPRESA", empresa.getIdentificador()),
				"findUltPrecoCustoProduto");
	}

	/**
	 * Rows are processed in order, and each row's analysis is created or completed before it is
	 * calculated, since calcular reads the analysis that analisarCriarItem may have just attached.
	 * The returned list is the same list that was passed in, with its rows changed in place.
	 */
	List calcular(List<TabelaPrecoBasePadAnaPr> itensTabPreco, List<TabelaPrecoBaseProduto> produtosTabPreco, 
			Empresa emp, OpcoesFinanceiras opFinanceiras, OpcoesFaturamento opFaturamento, OpcoesVendas opVendas,
			Double toleranciaAbaixo, Double toleranciaAcima, boolean atualizarParametros) throws ExceptionService {

		List<TabelaPrecoBaseProduto> itensTab = produtosTabPreco;
		
		for (TabelaPrecoBaseProduto tp : itensTab) {
			
			analisarCriarItem(tp, itensTabPreco, emp, toleranciaAbaixo, toleranciaAcima, atualizarParametros);
			calcular(tp.getAnalisePrecoVendaProd(), emp, opFinanceiras, opFaturamento, opVendas);
		}

		return produtosTabPreco;
	}

	private void analisarCriarItem(TabelaPrecoBaseProduto tp, List<TabelaPrecoBasePadAnaPr> padroes, 
			Empresa empresa, Double toleranciaAbaixo, Double toleranciaAcima, boolean atualizarParametros) {

		AnalisePrVendaProd pr = tp.getAnalisePrecoVendaProd();
		
		boolean isNew = false;
		// A new analysis is linked in both directions: the row points to it and it points back to
		// the row.
		if (pr == null) {
			pr = new AnalisePrVendaProd();
			pr.setDataCadastro(new Date());
			pr.setEmpresa(empresa);
			pr.setProduto(tp.getProduto());
			pr.setTabelaPrecoBaseProduto(tp);
			tp.setAnalisePrecoVendaProd(pr);
			isNew = true;
		}
		// A new analysis always receives the given tolerances. An existing analysis receives them
		// only when atualizarParametros is true.
		if (isNew || atualizarParametros) {
			pr.setToleranciaPrecoAbaixo(toleranciaAbaixo);
			pr.setToleranciaPrecoAcima(toleranciaAcima);
		}

		// Lambdas can capture only effectively final locals, and pr is reassigned above, so this
		// final alias is needed.
		AnalisePrVendaProd temp = pr;
		// Patterns are matched to scenarios by equal expression text. Patterns whose expression
		// already has a scenario are skipped, so two patterns with the same expression yield a
		// single scenario. A new scenario takes its variable table, expression and description
		// from the pattern.
		padroes.forEach(item -> {
			Optional<AnalisePrVendaProdCen> found = temp.getCenarios().stream().filter(i -> i.getAvaliadorExpressoes().equals(item.getAvaliadorExpressoes())).findFirst();

			if (!found.isPresent()) {
				AnalisePrVendaProdCen cen = new AnalisePrVendaProdCen();
				cen.setAnalisePrVendaProd(temp);
				cen.setAnalisePrVendaProdTab(item.getTabelaVariaveis());
				cen.setAvaliadorExpressoes(item.getAvaliadorExpressoes());
				cen.setDescricao(item.getDescricao());
				temp.getCenarios().add(cen);
			}
		});

		// Both lookups take the first match only. The chosen-scenario lookup runs after the new
		// scenarios have been added.
		Optional<AnalisePrVendaProdCen> cenarioEsc = temp.getCenarios().stream().filter(i -> i.getCenarioEscolhido().shortValue() == 1).findFirst();
		Optional<TabelaPrecoBasePadAnaPr> padraoSug = padroes.stream().filter(i -> i.getSugerido().shortValue() == 1).findFirst();
		// Marks the suggested pattern's scenario as chosen when nothing is chosen yet or
		// parameters are refreshed. The scenario already chosen is cleared first, so one
		// scenario stays marked as chosen.
		for (AnalisePrVendaProdCen cenario : pr.getCenarios())
			if ((!cenarioEsc.isPresent() || atualizarParametros) && padraoSug.isPresent() && cenario.getAvaliadorExpressoes().equals(padraoSug.get().getAvaliadorExpressoes())) {
				// Example: scenario A is chosen and pattern B is suggested. With
				// atualizarParametros true, A is cleared and B's scenario is set. With it false,
				// nothing changes. If the suggested scenario is already the chosen one, it is
				// cleared and then set again, so it stays at 1.
				if (cenarioEsc.isPresent())
					cenarioEsc.get().setCenarioEscolhido((short)0);
				cenario.setCenarioEscolhido((short)1);
				break;
			}
	}

}
