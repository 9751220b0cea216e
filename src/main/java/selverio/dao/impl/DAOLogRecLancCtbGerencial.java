/*
 * Binds this DAO to the LogRecLancCtbGerencial entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogRecLancCtbGerencial;

public class DAOLogRecLancCtbGerencial extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LogRecLancCtbGerencial.class;
	}
	
}
