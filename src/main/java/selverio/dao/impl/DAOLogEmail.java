/*
 * Binds this DAO to the LogEmail entity through getVOClass, with no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogEmail;

public class DAOLogEmail extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogEmail.class;
	}

}
