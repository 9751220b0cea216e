package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OcorrRetCnabFolha;

/**
 * DAO for OcorrRetCnabFolha, with only the base operations.
 */
public class DAOOcorrRetCnabFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OcorrRetCnabFolha.class;
	}

}
