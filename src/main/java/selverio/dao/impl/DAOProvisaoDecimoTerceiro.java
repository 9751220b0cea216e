/*
 * Supplies ProvisaoDec through getVOClass as the value-object class of this CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProvisaoDec;

public class DAOProvisaoDecimoTerceiro extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProvisaoDec.class;
	}

}
