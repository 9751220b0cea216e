package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesCupomFiscal;

/**
 * DAO for OpcoesCupomFiscal, with only the base operations.
 */
public class DAOOpcoesCupomFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesCupomFiscal.class;
	}

}
