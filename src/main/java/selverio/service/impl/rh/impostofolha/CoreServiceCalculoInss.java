/*
 * Reads a calculation type, a year and an opened period from the request context and returns the
 * result of UtilityImpostoFolhaPagamento.deducaoMaternidadeGPSDecimoTerceiro.
 */
package selverio.service.impl.rh.impostofolha;

import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceCalculoInss extends CoreService {

	/**
	 * Holds the exact name of the method below.
	 */
	public static final String APURAR_VALORES_MATERNIDADE_GPS_DEC = "apurarValoresMaternidadeGpsDec";

	public Double apurarValoresMaternidadeGpsDec(final CoreRequestContext request) {
		// The key here is "tipoCalculo", not the parameter name used further down.
		TipoCalculoEvento tpCalculo         = (TipoCalculoEvento) request.getAttribute("tipoCalculo");
		Integer ano  						= (Integer) request.getAttribute("ano");
		AberturaPeriodo aberturaPeriodo 	= (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
		return new UtilityImpostoFolhaPagamento().deducaoMaternidadeGPSDecimoTerceiro(tpCalculo, ano, aberturaPeriodo); 
	}
}
