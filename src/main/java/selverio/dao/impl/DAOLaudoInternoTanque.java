/*
 * Binds the inherited CoreBaseDAO operations to the LaudoInternoTanque entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoInternoTanque;

public class DAOLaudoInternoTanque extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoInternoTanque.class;
	}

}
