/*
 * Binds CoreBaseDAO to TipoMovimentoPneu through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoMovimentoPneu;

public class DAOTipoMovimentoPneu extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoMovimentoPneu.class;
	}

}
