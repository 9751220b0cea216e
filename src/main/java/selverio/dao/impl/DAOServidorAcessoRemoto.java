/*
 * Extends CoreBaseDAO and gives ServidorAcessoRemoto as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ServidorAcessoRemoto;

public class DAOServidorAcessoRemoto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ServidorAcessoRemoto.class;
	}

}
