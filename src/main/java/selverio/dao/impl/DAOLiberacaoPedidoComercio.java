/*
 * Binds this DAO to the LiberacaoPedidoComercio entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoPedidoComercio;

public class DAOLiberacaoPedidoComercio extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LiberacaoPedidoComercio.class;
	}

	
	
}
