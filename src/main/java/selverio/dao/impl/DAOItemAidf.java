/*
 * Supplies ItemAidf as the entity class for inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemAidf;

public class DAOItemAidf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return ItemAidf.class;
	}
}
