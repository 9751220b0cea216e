/*
 * Supplies TipoBandeiraTEF as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoBandeiraTEF;

public class DAOTipoBandeiraTEF extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoBandeiraTEF.class;
	}

}
