/*
 * Binds CoreBaseDAO to TipoPergResp through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoPergResp;

public class DAOTipoPergResp extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoPergResp.class;
	}

}
