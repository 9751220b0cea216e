/*
 * Extends CoreBaseDAO but reports ItemProvisaoDissidio, not a Coletivo class, via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemProvisaoDissidio;

public class DAOItemProvisaoDissidioColetivo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemProvisaoDissidio.class;
	}

}
