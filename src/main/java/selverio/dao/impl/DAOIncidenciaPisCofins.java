/*
 * Subclass of CoreBaseDAO whose getVOClass returns IncidenciaPisCofins as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IncidenciaPisCofins;

public class DAOIncidenciaPisCofins extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IncidenciaPisCofins.class;
	}

}
