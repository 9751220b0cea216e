/*
 * Takes the cost-provision record stored as "custoMensal" and the report parameter map stored as
 * "PARAMETROS" from the request context. It passes both to UtilApuracaoCustoMensal, which returns
 * the filled monthly-cost report.
 */
package selverio.service.impl.rh.apuracaocustomensal;

import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoCustoProvisao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceApuracaoCustoMensal extends CoreService {

	public static final String IMPRIMIR_CUSTO_MENSAL = "imprimirCustoMensal";
	
	/**
	 * Both attributes are cast without a type check, so an attribute of the wrong type fails with
	 * ClassCastException before any query runs.
	 */
	public JasperPrint imprimirCustoMensal(CoreRequestContext request) throws ExceptionService{
		ApuracaoCustoProvisao custoMensal =  (ApuracaoCustoProvisao) request.getAttribute("custoMensal");
		HashMap parametros = (HashMap) request.getAttribute("PARAMETROS"); 
		return new UtilApuracaoCustoMensal().imprimirCustosMensais(custoMensal,parametros);
	}
}
