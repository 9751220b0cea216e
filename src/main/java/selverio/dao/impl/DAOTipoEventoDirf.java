/*
 * Binds CoreBaseDAO to TipoEventoDirf through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoEventoDirf;

public class DAOTipoEventoDirf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoEventoDirf.class;
	}

}
