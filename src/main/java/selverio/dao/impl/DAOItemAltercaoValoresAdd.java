/*
 * Supplies ItemAltercaoValoresAdd as the entity class for the inherited CoreBaseDAO operations,
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemAltercaoValoresAdd;

public class DAOItemAltercaoValoresAdd extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return ItemAltercaoValoresAdd.class;
	}
}
