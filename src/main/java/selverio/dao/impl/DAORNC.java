/*
 * Supplies RNC through getVOClass as this CoreBaseDAO subclass's value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RNC;

public class DAORNC extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RNC.class;
	}

}
