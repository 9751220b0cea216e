/*
 * Binds CoreBaseDAO to the RotaClientePedidoPedido entity through getVOClass and adds no queries
 * of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RotaClientePedidoPedido;

public class DAORotaClientePedidoPedido extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return RotaClientePedidoPedido.class;
	}	
}
