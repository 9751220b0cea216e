/*
 * Binds the base DAO operations to the ECFAutorizado entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ECFAutorizado;

public class DAOECFAutorizado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ECFAutorizado.class;
	}

}
