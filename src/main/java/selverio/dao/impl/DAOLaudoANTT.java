/*
 * Binds the inherited CoreBaseDAO operations to LaudoANTT.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoANTT;

public class DAOLaudoANTT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoANTT.class;
	}

}
