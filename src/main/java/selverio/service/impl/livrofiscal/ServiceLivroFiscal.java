/*
 * Unpacks two Short entry/exit type codes, a date range and an Empresa from the request context
 * and forwards them to the livro fiscal DAO, returning whatever it yields as a plain Object.
 */
package selverio.service.impl.livrofiscal;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceLivroFiscal extends CoreService {
	
	public static final String FIND_PLANO_CONTAS_LIVRO_FISCAL_ENTRADA_POR_PERIODO = "findPlanoContasLivroFiscalEntradaPorPeriodo";
	
	@SuppressWarnings({ "unchecked" })
	public Object findPlanoContasLivroFiscalEntradaPorPeriodo(CoreRequestContext request){
		Short tipoEntrada = (Short) request.getAttribute("entSaidaEntrada");
		Short tipoFatEntrada = (Short) request.getAttribute("entSaidaFatEntrada");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		// The DAO takes the dates and empresa first and the two type codes last, the reverse of
		// the order they are read above.
		return CoreDAOFactory.getInstance().getDAOLivroFiscal().findPlanoContasLivroFiscalEntradaPorPeriodo(dataInicial, dataFinal, empresa, tipoEntrada, tipoFatEntrada);
	}
	
}
