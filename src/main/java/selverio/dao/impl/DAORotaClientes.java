/*
 * Binds CoreBaseDAO to the RotaClientes entity through getVOClass and adds no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RotaClientes;

public class DAORotaClientes extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RotaClientes.class;
	}
}
