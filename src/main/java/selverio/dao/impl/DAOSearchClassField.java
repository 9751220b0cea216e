/*
 * Ties this DAO to the SearchClassField entity by returning it from getVOClass, adding no queries
 * of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SearchClassField;

public class DAOSearchClassField  extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SearchClassField.class;
	}

}
