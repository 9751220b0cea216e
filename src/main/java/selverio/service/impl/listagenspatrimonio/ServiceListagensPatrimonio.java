/*
 * Exposes the active-or-inactive asset listing as a service method that passes its request context
 * straight to UtilGeraListagemBensAtivosOuInativos and returns the JasperPrint it builds.
 */
package selverio.service.impl.listagenspatrimonio;

import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensPatrimonio extends CoreService {
	
	public static final String GERAR_LISTAGEM_BENS_ATIVOS_OU_INATIVOS = "gerarListagemBensAtivosOuInativos";

	public JasperPrint gerarListagemBensAtivosOuInativos(CoreRequestContext request) throws ExceptionService{
		UtilGeraListagemBensAtivosOuInativos util = new UtilGeraListagemBensAtivosOuInativos();
		JasperPrint jasper = util.gerarListagemBensAtivosOuInativos(request);
		return jasper;
	}


	
}
