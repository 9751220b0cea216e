/*
 * Ties this DAO to the SearchClassUserPref entity by returning it from getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SearchClassUserPref;

public class DAOSearchClassUserPref  extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SearchClassUserPref.class;
	}

}
