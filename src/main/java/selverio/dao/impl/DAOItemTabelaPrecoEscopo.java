/*
 * Extends CoreBaseDAO and reports ItemTabelaPrecoEscopo as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemTabelaPrecoEscopo;

public class DAOItemTabelaPrecoEscopo extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ItemTabelaPrecoEscopo.class;
	}

}
