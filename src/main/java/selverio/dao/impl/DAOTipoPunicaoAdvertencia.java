/*
 * Binds CoreBaseDAO to TipoPunicaoAdvertencia through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoPunicaoAdvertencia;

public class DAOTipoPunicaoAdvertencia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoPunicaoAdvertencia.class;
	}

}
