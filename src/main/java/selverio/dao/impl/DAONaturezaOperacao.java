package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NaturezaOperacao;

/**
 * DAO for NaturezaOperacao; only the base DAO behaviour is used.
 */
public class DAONaturezaOperacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NaturezaOperacao.class;
	}
}
