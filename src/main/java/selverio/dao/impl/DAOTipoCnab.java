/*
 * Binds CoreBaseDAO to TipoCnab through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCnab;

public class DAOTipoCnab extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoCnab.class;
	}

}
