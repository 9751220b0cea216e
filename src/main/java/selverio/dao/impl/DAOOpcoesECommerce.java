package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesECommerce;

/**
 * DAO for OpcoesECommerce, with only the base operations.
 */
public class DAOOpcoesECommerce extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesECommerce.class;
	}

}
