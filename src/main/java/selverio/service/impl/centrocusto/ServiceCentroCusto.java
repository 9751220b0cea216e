/*
 * Serves the cost-centre listing report. It reads the grade, order, code range, closing text,
 * report parameters and a Nodo from the request, and returns the JasperPrint built by
 * UtilGerarListagemCentroCusto.
 */
package selverio.service.impl.centrocusto;

import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceCentroCusto extends CoreService {
	public static final String GERAR_LISTAGEM_CENTRO_CUSTO = "gerarListagemCentroCusto";

	public JasperPrint gerarListagemCentroCusto(CoreRequestContext request) throws ExceptionService {
		Integer grauCentro = (Integer) request.getAttribute("grauCentro");
		Integer ordem = (Integer) request.getAttribute("ordem");
		String centroInicial = (String) request.getAttribute("centroInicial");
		String centroFinal = (String) request.getAttribute("centroFinal");
		String fecho = (String) request.getAttribute("fecho");
		// This map is passed on and gains a FECHO entry there, so the caller's own map is changed.
		HashMap params = (HashMap) request.getAttribute("parametros");
		Nodo nodo = (Nodo) request.getAttribute("nodo");
		
		return new UtilGerarListagemCentroCusto().gerarListagemCentroCusto(grauCentro, ordem, centroInicial, centroFinal, fecho, params, nodo);
	}
}
