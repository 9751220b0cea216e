/*
 * Binds this DAO to the LeituraX entity through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LeituraX;

public class DAOLeituraX extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LeituraX.class;
	}

	
}
