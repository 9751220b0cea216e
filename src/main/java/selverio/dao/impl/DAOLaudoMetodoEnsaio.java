/*
 * Binds the inherited CoreBaseDAO operations to the LaudoMetodoEnsaio entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoMetodoEnsaio;

public class DAOLaudoMetodoEnsaio extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoMetodoEnsaio.class;
	}

}
