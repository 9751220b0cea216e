/*
 * Subclass of CoreBaseDAO whose getVOClass returns IncidenciaIcms as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IncidenciaIcms;

public class DAOIncidenciaIcms extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IncidenciaIcms.class;
	}

}
