/*
 * Extends CoreBaseDAO and returns SpedFiscal from getVOClass as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SpedFiscal;

public class DAOSpedFiscal extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SpedFiscal.class;
	}

}
