/*
 * Extends CoreBaseDAO and reports ItemRnc as its value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemRnc;

public class DAOItemRnc extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemRnc.class;
	}

}
