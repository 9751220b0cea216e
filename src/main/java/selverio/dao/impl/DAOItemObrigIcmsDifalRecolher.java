/*
 * Extends CoreBaseDAO and reports ItemObrigIcmsDifalRecolher as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemObrigIcmsDifalRecolher;

public class DAOItemObrigIcmsDifalRecolher extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemObrigIcmsDifalRecolher.class;
	}

}
