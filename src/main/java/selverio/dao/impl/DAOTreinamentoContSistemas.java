package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TreinamentoContSistemas;

/**
 * DAO for TreinamentoContSistemas; only the base DAO behaviour is used.
 */
public class DAOTreinamentoContSistemas extends CoreBaseDAO {

	/**
	 * The single override; all other DAO behaviour is inherited from CoreBaseDAO.
	 */
	@Override
	public Class getVOClass() {
		return TreinamentoContSistemas.class;
	}

}
