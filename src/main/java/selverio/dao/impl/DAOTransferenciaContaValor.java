package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TransferenciaContaValor;

/**
 * DAO for TransferenciaContaValor; only the base DAO behaviour is used.
 */
public class DAOTransferenciaContaValor extends CoreBaseDAO {

	/**
	 * The only override; every other operation is inherited from CoreBaseDAO unchanged.
	 */
	@Override
	public Class getVOClass() {
		return TransferenciaContaValor.class;
	}

}
