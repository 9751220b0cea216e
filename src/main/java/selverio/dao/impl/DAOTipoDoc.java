/*
 * Binds CoreBaseDAO to TipoDoc through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoDoc;

public class DAOTipoDoc extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoDoc.class;
	}

}
