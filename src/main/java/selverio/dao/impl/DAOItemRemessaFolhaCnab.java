/*
 * Extends CoreBaseDAO and reports ItemRemessaFolhaCnab as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemRemessaFolhaCnab;

public class DAOItemRemessaFolhaCnab extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemRemessaFolhaCnab.class;
	}

}
