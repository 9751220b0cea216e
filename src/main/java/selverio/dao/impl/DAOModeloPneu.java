/*
 * Ties CoreBaseDAO to ModeloPneu through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloPneu;

public class DAOModeloPneu extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ModeloPneu.class;
	}

}
