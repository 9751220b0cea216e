/*
 * Subclass of CoreBaseDAO whose getVOClass returns IncidenciaIpi as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IncidenciaIpi;

public class DAOIncidenciaIpi extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IncidenciaIpi.class;
	}

}
