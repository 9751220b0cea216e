/*
 * Service entry that reads a production notice from the request and returns the cost-center
 * entries that AuxLancamentoCCComunicadoProducao builds from it.
 */
package selverio.service.impl.lancamentocentrocusto;

import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.LancamentoCentroCusto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

@SuppressWarnings("rawtypes")
public class CoreServiceLancamentoCentroCusto extends CoreService {

	/**
	 * Holds the same text as the method name below.
	 */
	public static final String GERAR_LANCAMENTO_CC_COMUNICADO_PRODUCAO = "gerarLancamentoCCComunicadoProd";

	public List<LancamentoCentroCusto> gerarLancamentoCCComunicadoProd(CoreRequestContext request) throws ExceptionService {
		// The request must carry a ComunicadoProducao under "comunicado"; any other type fails the
		// cast.
		ComunicadoProducao comunicado = (ComunicadoProducao) request.getAttribute("comunicado");
		return new AuxLancamentoCCComunicadoProducao().gerarLancamentosCentroCusto(comunicado);
	}

}
