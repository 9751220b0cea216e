/*
 * Supplies ProvisaoFerias through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProvisaoFerias;

public class DAOProvisaoFerias extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ProvisaoFerias.class;
		
	}

}
