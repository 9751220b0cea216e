/*
 * Binds this DAO to the LoteContabil entity through getVOClass, with no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteContabil;

public class DAOLoteContabil extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteContabil.class;
	}

}
