package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesContabeisBaixaTit;

/**
 * DAO for OpcoesContabeisBaixaTit, with only the base operations.
 */
public class DAOOpcoesContabeisBaixaTit extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesContabeisBaixaTit.class;
	}

}
