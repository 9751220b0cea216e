/*
 * Binds the inherited CoreBaseDAO operations to LaudoLIV.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoLIV;

public class DAOLaudoLIV extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoLIV.class;
	}

}
