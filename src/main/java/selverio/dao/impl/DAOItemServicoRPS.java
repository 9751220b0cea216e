/*
 * Extends CoreBaseDAO and reports ItemServicoRPS as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemServicoRPS;

public class DAOItemServicoRPS extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemServicoRPS.class;
	}

}
