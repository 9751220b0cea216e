/*
 * Binds the inherited CoreBaseDAO operations to LaudoAger.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoAger;

public class DAOLaudoAger extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LaudoAger.class;
	}

}
