/*
 * Binds this DAO to the LiberacaoPedidoPed entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoPedidoPed;

public class DAOLiberacaoPedidoPed extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LiberacaoPedidoPed.class;
	}	
}
