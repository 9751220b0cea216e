/*
 * Extends CoreBaseDAO and returns ServidorFTP from getVOClass as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ServidorFTP;

public class DAOServidorFTP extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ServidorFTP.class;
	}

}
