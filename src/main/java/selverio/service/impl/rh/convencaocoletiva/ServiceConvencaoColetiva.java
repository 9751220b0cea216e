/*
 * Reads the union and the reference date from the request attributes "sindicato" and "data". It
 * passes them to the collective agreement DAO, which fetches the latest agreement for that union.
 */
package selverio.service.impl.rh.convencaocoletiva;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.CadastroConvencaoColetiva;
import selverio.model.vo.Sindicato;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceConvencaoColetiva extends CoreService {

	public static final String FIND_LAST_CONVENCAO_POR_SINDICATO = "findLastConvencaoPorSindicato";

	public CadastroConvencaoColetiva findLastConvencaoPorSindicato(CoreRequestContext request) {
		Sindicato sindicato = (Sindicato) request.getAttribute("sindicato");
		Date data = (Date) request.getAttribute("data");
		return CoreDAOFactory.getInstance().getDAOCadastroConvencaoColetiva().lastConvencaoColetivaPorSindicato(sindicato, data);
	}

}
