package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoPedidos;

/**
 * Extends CoreBaseDAO and returns SituacaoPedidos from getVOClass as the entity class handled.
 */
public class DAOSituacaoPedidos extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoPedidos.class;
	}

}
