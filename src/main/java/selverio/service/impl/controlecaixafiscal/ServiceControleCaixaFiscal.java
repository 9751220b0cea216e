/*
 * Exposes two cash-control operations that read their inputs from a CoreRequestContext and hand
 * the work to other code. The string constants hold the same text as the method names.
 * gerarMovimentacoesControleCaixa passes a ControleCaixaFiscal, the cupom options and five
 * monetary values to UtilGerarTitulosControleCaixaFiscal, while findDadosCupomPorControleCaixa
 * goes straight to the DAO.
 */
package selverio.service.impl.controlecaixafiscal;

import java.util.HashMap;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ControleCaixaFiscal;
import selverio.model.vo.OpcoesCupomFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceControleCaixaFiscal extends CoreService {

	public static final String GERAR_MOVIMENTACOES_CONTROLE_CAIXA = "gerarMovimentacoesControleCaixa";
	public static final String FIND_DADOS_CUPOM_POR_CONTROLE_CAIXA = "findDadosCupomPorControleCaixa";
	
	/**
	 * Each attribute is cast without checks, so an absent key passes null on and a value of
	 * another type throws ClassCastException. The values are read in one order but passed in
	 * another: caixa difference, remaining, suprimento, sangria, then dinheiro difference.
	 */
	@SuppressWarnings("rawtypes")
	public HashMap gerarMovimentacoesControleCaixa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
		ControleCaixaFiscal vo = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
		Double valorDiferencaCaixa = (Double) request.getAttribute("valorDiferencaCaixa");
		Double valorDiferencaDinheiro = (Double) request.getAttribute("valorDiferencaDinheiro");
		Double valorRemanescenteCaixa = (Double) request.getAttribute("valorRemanescenteCaixa");
		Double valorSangria = (Double) request.getAttribute("valorSangria");
		Double valorSuprimento = (Double) request.getAttribute("valorSuprimento");
		OpcoesCupomFiscal opcoesCupomFiscal = (OpcoesCupomFiscal) request.getAttribute("opcoesCupomFiscal");
		return new UtilGerarTitulosControleCaixaFiscal().gerarTitulosCartaoDebitoCreditoAndMovimentoFinanceiroDinheiro(vo, opcoesCupomFiscal, valorDiferencaCaixa, valorRemanescenteCaixa, valorSuprimento, valorSangria, valorDiferencaDinheiro);
	}
	
	/**
	 * Reads only the "controleCaixaFiscal" attribute and returns whatever map the DAO builds for
	 * it.
	 */
	public HashMap findDadosCupomPorControleCaixa(CoreRequestContext request) {
		ControleCaixaFiscal vo = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
		return CoreDAOFactory.getInstance().getDAOControleCaixaFiscal().findDadosCupomPorControleCaixa(vo);
	}
		
}
