/*
 * Exposes the two price-analysis operations as request handlers. Each handler reads named
 * attributes from the request context and delegates to a new AuxAnalisePrVendaProd. Each String
 * constant equals the name of the method declared right after it.
 */
package selverio.service.impl.analiseprecovendaprod;

import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AnalisePrVendaProd;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesVendas;
import selverio.model.vo.TabelaPrecoBasePadAnaPr;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAnalisePrecoVendaProd extends CoreService {

	public static final String ANALISAR_CALCULAR_PRECO_VENDA_PROD = "analisarCalcularPrecoVendaProd";
	/**
	 * Expects the attributes "analise", "empresa", "opFinanceiras", "opFaturamento" and
	 * "opVendas". It returns the same analysis object that was passed in, with every scenario's
	 * result filled.
	 */
	public AnalisePrVendaProd analisarCalcularPrecoVendaProd(CoreRequestContext cq) throws ExceptionService {
		AnalisePrVendaProd vo = (AnalisePrVendaProd) cq.getAttribute("analise");
		Empresa emp = (Empresa) cq.getAttribute("empresa");
		OpcoesFinanceiras opFinanceiras = (OpcoesFinanceiras) cq.getAttribute("opFinanceiras");
		OpcoesFaturamento opFaturamento = (OpcoesFaturamento) cq.getAttribute("opFaturamento");
		OpcoesVendas opVendas = (OpcoesVendas) cq.getAttribute("opVendas");
		
		return new AuxAnalisePrVendaProd().calcular(vo, emp, opFinanceiras, opFaturamento, opVendas);
	}

	public static final String ANALISAR_CRIAR_ITENS_TAB_PR_BASE_PROD = "analisarCriarItensTabPRBaseProd";
	public List analisarCriarItensTabPRBaseProd(CoreRequestContext cq) throws ExceptionService {
		// These are unchecked casts: the element types of the lists are not checked until the rows
		// are iterated.
		List<TabelaPrecoBasePadAnaPr> itensTabPreco = (List<TabelaPrecoBasePadAnaPr>) cq.getAttribute("itensTabPreco");
		List<TabelaPrecoBaseProduto> produtosTabPreco = (List<TabelaPrecoBaseProduto>) cq.getAttribute("produtosTabPreco");
		Empresa emp = (Empresa) cq.getAttribute("empresa");
		OpcoesFinanceiras opFinanceiras = (OpcoesFinanceiras) cq.getAttribute("opFinanceiras");
		OpcoesFaturamento opFaturamento = (OpcoesFaturamento) cq.getAttribute("opFaturamento");
		OpcoesVendas opVendas = (OpcoesVendas) cq.getAttribute("opVendas");

		Double toleranciaAbaixo = (Double) cq.getAttribute("toleranciaAbaixo");		
		Double toleranciaAcima = (Double) cq.getAttribute("toleranciaAcima");		
		// This attribute must be set. Passing it to the boolean parameter below unboxes it, and a
		// null value would throw NullPointerException.
		Boolean atualizarParametros = (Boolean) cq.getAttribute("atualizarParametros");
		
		return new AuxAnalisePrVendaProd().calcular(itensTabPreco, produtosTabPreco, emp, opFinanceiras, opFaturamento, opVendas, toleranciaAbaixo, toleranciaAcima, atualizarParametros);
	}

}
