/*
 * Looks up an owner by CNPJ: the single method reads the "cnpj" attribute as a String and returns
 * whatever the owner DAO finds for it.
 */
package selverio.service.impl.proprietario;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceProprietario extends CoreService {
	public static final String FIND_PROPRIETARIO_POR_CNPJ = "findProprietarioPorCnpj";

	public Object findProprietarioPorCnpj(CoreRequestContext r) {
		String cnpj = (String) r.getAttribute("cnpj");
		return CoreDAOFactory.getInstance().getDAOProprietario().findProprietarioPorCnpj(cnpj);
	}
}
