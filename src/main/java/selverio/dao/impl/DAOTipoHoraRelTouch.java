/*
 * Binds CoreBaseDAO to TipoHoraRelTouch through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoHoraRelTouch;

public class DAOTipoHoraRelTouch extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoHoraRelTouch.class;
	}

}
