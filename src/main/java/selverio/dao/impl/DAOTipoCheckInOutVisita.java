/*
 * Binds CoreBaseDAO to TipoCheckInOutVisita through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCheckInOutVisita;

public class DAOTipoCheckInOutVisita extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return TipoCheckInOutVisita.class;
	}

	
}
