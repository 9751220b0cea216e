/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoAtendPedidoAlmox as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoAtendPedidoAlmox;

public class DAOGrupoAtendPedidoAlmox extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoAtendPedidoAlmox.class;
	}

}
