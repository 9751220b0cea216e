/*
 * Supplies the VersaoRepositorioBI entity class to CoreBaseDAO through getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VersaoRepositorioBI;

public class DAOVersaoRepositorioBI extends CoreBaseDAO{

	@Override
	public Class getVOClass() {		
		return VersaoRepositorioBI.class;
	}
}
