/*
 * Reads a period, a company, a node and a parameter map from the request context and passes them
 * unchanged to UtilListagemIndicadoresRH.dadosIndicadoresRh, returning the JasperReports print it
 * builds.
 */
package selverio.service.impl.rh.indicadoresrh;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceIndicadoresRh extends CoreService {

	/**
	 * Holds the exact name of the method below, so both must stay in step.
	 */
	public static final String IMPRIMIR_INDICADORES_RH = "imprimirIndicadoresRh";

	@SuppressWarnings("rawtypes")
	public JasperPrint imprimirIndicadoresRh(final CoreRequestContext request)throws ExceptionService {

		Date periodoInicial 		= (Date) request.getAttribute("periodoInicial");
		Date periodoFinal 			= (Date) request.getAttribute("periodoFinal");
		Empresa empresa 			= (Empresa) request.getAttribute("empresa");
		Nodo nodo 					= (Nodo)request.getAttribute("nodo");
		// A raw HashMap cast: any key and value types pass through, and a missing attribute
		// arrives as null.
		HashMap parametros 			= (HashMap)request.getAttribute("parametros");

		return new UtilListagemIndicadoresRH().dadosIndicadoresRh(periodoInicial, periodoFinal, empresa, nodo, parametros);
	}

}
