/*
 * Extends CoreBaseDAO and reports ItemNaoConformidade as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemNaoConformidade;

public class DAOItemNaoConformidade extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemNaoConformidade.class;
	}

}
