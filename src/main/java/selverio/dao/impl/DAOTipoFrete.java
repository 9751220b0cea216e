/*
 * Binds CoreBaseDAO to TipoFrete through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoFrete;

public class DAOTipoFrete extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoFrete.class;
	}

}
