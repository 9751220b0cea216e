package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ColaboradorCentroCusto;

/**
 * DAO for ColaboradorCentroCusto; only the base DAO behaviour is used.
 */
public class DAOColaboradorCentroCusto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		// Every inherited query and save of this DAO targets ColaboradorCentroCusto.
		return ColaboradorCentroCusto.class;
	}
}
