/*
 * Extends CoreBaseDAO and reports SecfTipoECF as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SecfTipoECF;

public class DAOSecfTipoECF extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SecfTipoECF.class;
	}

}
