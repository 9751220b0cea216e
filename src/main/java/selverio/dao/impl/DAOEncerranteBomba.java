/*
 * Binds the base DAO operations to the EncerranteBomba entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EncerranteBomba;

public class DAOEncerranteBomba extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EncerranteBomba.class;
	}
}
