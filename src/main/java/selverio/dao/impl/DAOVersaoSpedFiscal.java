/*
 * Supplies the VersaoSpedFiscal entity class to CoreBaseDAO through getVOClass, adding no queries
 * of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VersaoSpedFiscal;

public class DAOVersaoSpedFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return VersaoSpedFiscal.class;
	}

}
