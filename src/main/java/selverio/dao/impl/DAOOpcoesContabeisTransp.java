package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesContabeisTransp;

/**
 * DAO for OpcoesContabeisTransp, with only the base operations.
 */
public class DAOOpcoesContabeisTransp extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OpcoesContabeisTransp.class;
	}

}
