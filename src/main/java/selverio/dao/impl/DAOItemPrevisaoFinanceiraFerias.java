/*
 * Extends CoreBaseDAO and reports ItemPrevisaoFinanceiraFerias as its value-object class via
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemPrevisaoFinanceiraFerias;

public class DAOItemPrevisaoFinanceiraFerias extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemPrevisaoFinanceiraFerias.class;
	}

}
