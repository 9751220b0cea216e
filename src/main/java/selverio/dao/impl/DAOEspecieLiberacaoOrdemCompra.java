package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EspecieLiberacaoOrdemCompra;

/**
 * Data access for EspecieLiberacaoOrdemCompra; relies only on base operations.
 */
public class DAOEspecieLiberacaoOrdemCompra extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EspecieLiberacaoOrdemCompra.class;
	}

}
