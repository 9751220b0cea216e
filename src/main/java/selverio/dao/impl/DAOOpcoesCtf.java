package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesCtf;

/**
 * DAO for OpcoesCtf, with only the base operations.
 */
public class DAOOpcoesCtf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesCtf.class;
	}

}
