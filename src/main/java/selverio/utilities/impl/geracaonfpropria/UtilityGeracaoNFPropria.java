/*
 * Entry point for invoice generation: each method builds a new generator from a pre-billing or
 * stock-accuracy record plus billing, financial and accounting options and returns the invoice it
 * builds. Stock accuracy has separate builds for loss and for entry.
 */
package selverio.utilities.impl.geracaonfpropria;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracidadeEstoque;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PreFaturamentoNF;
import selverio.utilities.CoreUtility;

public class UtilityGeracaoNFPropria extends CoreUtility {

	public NotaFiscalPropria gerarNotaFiscal(PreFaturamentoNF preFat, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade emCont, EmpresaFinanceiro empFin) throws ExceptionService {
		return new AuxGerarNFPreFaturamentoNF(preFat, opFat, opFin, empFin, emCont).buildNF();
	}

	/**
	 * The generator takes financial options before accounting ones, the reverse of this method's
	 * parameters.
	 */
	public NotaFiscalPropria gerarNotaFiscalAcuracidadePerda(ApuracidadeEstoque preFat, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade emCont, EmpresaFinanceiro empFin) throws ExceptionService {
		return new AuxGerarNFAcuracidadeEstoque(preFat, opFat, opFin, empFin, emCont).buildNFPerda();
	}
	
	public NotaFiscalPropria gerarNotaFiscalAcuracidadeEntrada(ApuracidadeEstoque preFat, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade emCont, EmpresaFinanceiro empFin) throws ExceptionService {
		return new AuxGerarNFAcuracidadeEstoque(preFat, opFat, opFin, empFin, emCont).buildNFEntrada();
	}

}
