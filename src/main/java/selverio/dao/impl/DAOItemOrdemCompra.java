/*
 * Extends CoreBaseDAO and reports ItemOrdemCompra as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemOrdemCompra;

public class DAOItemOrdemCompra extends CoreBaseDAO {
	@Override
	public Class getVOClass() {
		return ItemOrdemCompra.class;
	}
}
