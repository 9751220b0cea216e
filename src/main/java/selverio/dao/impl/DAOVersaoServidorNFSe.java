/*
 * Supplies the VersaoServidorNFSe entity class to CoreBaseDAO through getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VersaoServidorNFSe;

public class DAOVersaoServidorNFSe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return VersaoServidorNFSe.class;
		
	}
}
