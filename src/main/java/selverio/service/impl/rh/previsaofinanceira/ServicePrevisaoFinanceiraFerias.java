/*
 * Reads the vacation forecast filters from the request context by fixed attribute names and hands
 * them unchanged to UtilityPrevisaoFinanceiraFerias, returning its per-employee list.
 */
package selverio.service.impl.rh.previsaofinanceira;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.TipoFerias;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePrevisaoFinanceiraFerias extends CoreService {
	
	/**
	 * Holds the same text as the name of the method below.
	 */
	public static final String GERAR_PREVISAO_FERIAS = "gerarPrevisaoFerias";

	@SuppressWarnings("rawtypes")
	public List gerarPrevisaoFerias(CoreRequestContext request) throws ExceptionService {
		Date dataInicio = (Date) request.getAttribute("dataInicio");
		TipoFerias tipoFerias = (TipoFerias) request.getAttribute("tipoFerias");
		Short filtrarCentroCusto = (Short) request.getAttribute("filtrarCC");
		CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
		Short impostoDesonerado = (Short) request.getAttribute("impostoDesonerado");
		EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
		Short descartarImpostos = (Short) request.getAttribute("descartarImpostos");
		
		return new UtilityPrevisaoFinanceiraFerias().calcularPrevisaoFinanceiraFerias(dataInicio, tipoFerias, filtrarCentroCusto, centroCusto, impostoDesonerado, empresaRh, descartarImpostos);
	}
}
