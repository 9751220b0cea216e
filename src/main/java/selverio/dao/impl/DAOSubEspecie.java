/*
 * Extends CoreBaseDAO and reports SubEspecie as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubEspecie;

public class DAOSubEspecie extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SubEspecie.class;
	}

}
