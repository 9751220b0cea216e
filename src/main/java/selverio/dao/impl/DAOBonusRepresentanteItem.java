/*
 * Binds the CoreBaseDAO data-access base to BonusRepresentanteItem through its getVOClass
 * override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BonusRepresentanteItem;

public class DAOBonusRepresentanteItem extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return BonusRepresentanteItem.class;
	}

}
