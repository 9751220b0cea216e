/*
 * Binds CoreBaseDAO to TipoControle through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoControle;

public class DAOTipoControle extends CoreBaseDAO {

	@Override
	public Class getVOClass() {		
		return TipoControle.class;
	}

}
