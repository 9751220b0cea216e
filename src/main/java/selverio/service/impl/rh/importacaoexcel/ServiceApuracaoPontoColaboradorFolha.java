/*
 * Reads a start date, an end date and an HR company from the request context and passes them to
 * UtilityApuracaoPontoPorOcorrencia.apuracaoPontoPorOcorrencia, returning its raw list unchanged.
 */
package selverio.service.impl.rh.importacaoexcel;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaRh;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.apuracaoponto.apuracaoporocorrencia.UtilityApuracaoPontoPorOcorrencia;

public class ServiceApuracaoPontoColaboradorFolha extends CoreService {

	/**
	 * Holds the exact name of the method below, so it must change if the method is renamed.
	 */
	public static final String APURAR_PONTO_EMPRESA_POR_OCORRENCIA = "apurarPontoEmpresaPorOcorrencia";

	@SuppressWarnings("rawtypes")
	public List apurarPontoEmpresaPorOcorrencia(final CoreRequestContext request) throws ExceptionService {
		// The casts throw ClassCastException if the caller stored another type under these keys;
		// absent keys yield null.
		final Date dataInicio 				= (Date) request.getAttribute("dataInicio");
		final Date dataFinal 				= (Date) request.getAttribute("dataFinal");
		final EmpresaRh empresaRh			= (EmpresaRh) request.getAttribute("empresaRh");

		List lista = new UtilityApuracaoPontoPorOcorrencia().apuracaoPontoPorOcorrencia(dataInicio, dataFinal,empresaRh);
		return  lista;
	}

}
