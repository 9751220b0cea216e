/*
 * Service entry that takes the "fechamentoPonto" attribute from the request and has
 * UtilityValidacaoRateioImpostoFolha check that each employee's daily summaries cover every day of
 * that closing.
 */
package selverio.service.impl.rh.apuracaoponto.rateiofolha;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceRateioImpostoFolha extends CoreService {

	public static final String VALIDAR_DIAS_FECHAMENTO_PONTO = "validarDiasFechamentoPonto";

	public void validarDiasFechamentoPonto(CoreRequestContext request) throws ExceptionService {
		FechamentoPontoFolha fechamentoPonto = (FechamentoPontoFolha) request.getAttribute("fechamentoPonto");		
		
		new UtilityValidacaoRateioImpostoFolha().validarAlocacaoColaboradores(fechamentoPonto);
	}


}
