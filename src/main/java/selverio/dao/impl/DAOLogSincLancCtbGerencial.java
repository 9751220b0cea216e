/*
 * Binds this DAO to the LogSincLancCtbGerencial entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogSincLancCtbGerencial;

public class DAOLogSincLancCtbGerencial extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LogSincLancCtbGerencial.class;
	}
}
