/*
 * Binds the inherited CoreBaseDAO operations to LaudoLFV.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoLFV;

public class DAOLaudoLFV extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoLFV.class;
	}

}
