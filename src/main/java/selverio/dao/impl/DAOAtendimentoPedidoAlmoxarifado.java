/*
 * Ties this CoreBaseDAO subclass to the AtendPedidoAlmox entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtendPedidoAlmox;

public class DAOAtendimentoPedidoAlmoxarifado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AtendPedidoAlmox.class;
	}
}
