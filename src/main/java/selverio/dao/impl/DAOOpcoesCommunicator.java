package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesCommunicator;

/**
 * DAO for OpcoesCommunicator, with only the base operations.
 */
public class DAOOpcoesCommunicator extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesCommunicator.class;
	}

}
