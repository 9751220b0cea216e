/*
 * Extends CoreBaseDAO and reports ItemTipoAdvertencia as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemTipoAdvertencia;

public class DAOItemTipoAdvertencia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemTipoAdvertencia.class;
	}

}
