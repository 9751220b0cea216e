/*
 * Exposes one lookup, findSaldoEmissao, which hands the whole request context to the agency-values
 * DAO from the shared DAO factory and returns its untyped result.
 */
package selverio.service.impl.agenciavalores;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAgenciaValores extends CoreService {

	public static String FIND_SALDO_EMISSAO = "findSaldoEmissao";

	public Object findSaldoEmissao(CoreRequestContext request)
			throws ExceptionDatabase {
		return CoreDAOFactory.getInstance().getDAOAgenciaValores().findSaldoEmissao(request);
	}
}
