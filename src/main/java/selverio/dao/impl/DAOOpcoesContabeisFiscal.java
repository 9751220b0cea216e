package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesContabeisFiscal;

/**
 * DAO for OpcoesContabeisFiscal, with only the base operations.
 */
public class DAOOpcoesContabeisFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesContabeisFiscal.class;
	}

}
