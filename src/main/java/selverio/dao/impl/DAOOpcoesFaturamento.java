package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesFaturamento;

/**
 * DAO for OpcoesFaturamento, with only the base operations.
 */
public class DAOOpcoesFaturamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesFaturamento.class;
	}

}
