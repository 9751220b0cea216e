/*
 * Binds this DAO to the LocalCheckinout entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LocalCheckinout;

public class DAOLocalCheckinout extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {		
		return LocalCheckinout.class;
	}
	
	
}
