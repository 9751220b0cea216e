/*
 * Binds this DAO to the LogEmailObject entity through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogEmailObject;

public class DAOLogEmailObject extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogEmailObject.class;
	}

}
