/*
 * Returns the AlteracaoEstoqueTerceiros that the DAO from the shared factory finds as the maximum
 * for one EstoqueTerceiros taken from the request context.
 */
package selverio.service.impl.alteracaoestoqueterceiros;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.AlteracaoEstoqueTerceiros;
import selverio.model.vo.EstoqueTerceiros;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAlteracaoEstoqueTerceiros extends CoreService {
	public static final String FIND_MAX_ALT_ESTOQUE_TERCEIROS_POR_ESTOQUE = "findMaxAlteracaoEstoqueTerceirosPorEstoque";
	
	public AlteracaoEstoqueTerceiros findMaxAlteracaoEstoqueTerceirosPorEstoque(CoreRequestContext request) {
		// The stock must sit under the key "estoqueTerceiros", and an object of another type fails
		// at this cast.
		EstoqueTerceiros estoqueTerceiros = (EstoqueTerceiros) request.getAttribute("estoqueTerceiros");
		return CoreDAOFactory.getInstance().getDAOAlteracaoEstoqueTerceiros().findMaxAlteracaoEstoqueTerceirosPorEstoque(estoqueTerceiros);
	}
}
