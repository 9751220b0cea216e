package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesCompraSuprimentos;

/**
 * DAO for OpcoesCompraSuprimentos, with only the base operations.
 */
public class DAOOpcoesCompraSuprimentos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesCompraSuprimentos.class;
	}

}
