/*
 * Exposes three request-driven entry points for DIRF allocation. Each one reads its inputs as
 * attributes of a CoreRequestContext, casts them to the expected types and passes them to
 * UtilityRateioValoresPensao or UtilityRateioValoresPlanoSaude. It returns the resulting list
 * unchanged. Each public constant holds the exact name of one of these methods.
 */
package selverio.service.impl.rh.rateiovaloresdirf;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceRateioValoresDirf extends CoreService {

	public static final String RATEAR_VALORES_PENSAO_POR_EVENTO = "ratearValoresPensaoPorEvento";
	public static final String BUSCAR_COLABORADORES_PLANO_SAUDE = "buscarColaboradoresPlanoSaude";
	public static final String BUSCA_PERSONALIZADA_COLABORADORES = "buscaPersonalizadaColaboradores"; 

	/**
	 * Two steps run in a fixed order. The first builds one map per payroll item with "VALOR" and
	 * "COLABORADOR". The second adds "BENEFICIARIOS" to those same maps in place, so the returned
	 * list carries all three keys.
	 */
	public List ratearValoresPensaoPorEvento(CoreRequestContext request) throws ExceptionService {
		TipoCalculoEvento tpPensao = (TipoCalculoEvento) request.getAttribute("tpPensao");
		Date periodo = (Date) request.getAttribute("periodo");
		TipoCalculo tipoFolha =(TipoCalculo) request.getAttribute("tipoFolha");
		List retorno =  new UtilityRateioValoresPensao().ratearValoresPensao(periodo,tpPensao,tipoFolha);
		new UtilityRateioValoresPensao().buscarDadosBeneficiarios(retorno,periodo);
		return retorno;
	}

	public List buscarColaboradoresPlanoSaude(CoreRequestContext request) throws ExceptionService {
		Long empresa = (Long) request.getAttribute("empresa");
		TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) request.getAttribute("tipoCalculo");
		Date periodo = (Date) request.getAttribute("periodo");
		List colaboradoresPlanoSaude = new UtilityRateioValoresPlanoSaude().findColaboradoresComPlanoSaude(tipoCalculo, periodo, empresa);
		return colaboradoresPlanoSaude;
	}
	
	public List buscaPersonalizadaColaboradores(CoreRequestContext request) {
		List  list = (List) request.getAttribute("list");
		Date periodo = (Date) request.getAttribute("periodo");
		return new UtilityRateioValoresPlanoSaude().valoresPlanoSaudePersonalizados(list,periodo);

	}

}
