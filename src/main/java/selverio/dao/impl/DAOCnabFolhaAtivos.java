/*
 * Ties this CoreBaseDAO subclass to CnabFolhaAtivos through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CnabFolhaAtivos;

public class DAOCnabFolhaAtivos  extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return CnabFolhaAtivos.class;
	}

	
}
