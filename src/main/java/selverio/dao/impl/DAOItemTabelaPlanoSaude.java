/*
 * Extends CoreBaseDAO and reports ItemTabelaPlanoSaude as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemTabelaPlanoSaude;

public class DAOItemTabelaPlanoSaude extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemTabelaPlanoSaude.class;
	}

}
