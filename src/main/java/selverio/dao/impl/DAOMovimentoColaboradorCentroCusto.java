package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MovimentoColaboradorCentroCusto;

/**
 * DAO for MovimentoColaboradorCentroCusto; only the base DAO behaviour is used.
 */
public class DAOMovimentoColaboradorCentroCusto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return MovimentoColaboradorCentroCusto.class;
	}
}
