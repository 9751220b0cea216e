/*
 * Binds the base DAO operations to the EntradaProdAtivos entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EntradaProdAtivos;

public class DAOEntradaProdAtivos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EntradaProdAtivos.class;
	}

}
