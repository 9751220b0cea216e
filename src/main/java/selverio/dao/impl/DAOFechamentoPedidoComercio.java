/*
 * Returns FechamentoPedidoComercio from getVOClass so CoreBaseDAO operates on that entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoPedidoComercio;

public class DAOFechamentoPedidoComercio extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoPedidoComercio.class;
	}
	
	

}
