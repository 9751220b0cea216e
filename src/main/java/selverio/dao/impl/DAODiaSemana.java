/*
 * Binds the base DAO operations to the DiaSemana entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DiaSemana;

public class DAODiaSemana extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DiaSemana.class;
	}

}
