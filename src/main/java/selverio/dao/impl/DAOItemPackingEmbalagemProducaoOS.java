/*
 * Extends CoreBaseDAO and reports ItemPackingEmbalagemProducaoOS as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemPackingEmbalagemProducaoOS;

public class DAOItemPackingEmbalagemProducaoOS extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemPackingEmbalagemProducaoOS.class;
	}

}
