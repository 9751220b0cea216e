/*
 * Extends CoreBaseDAO and reports SpedEcf as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SpedEcf;

public class DAOSpedEcf extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SpedEcf.class;
	}

}
