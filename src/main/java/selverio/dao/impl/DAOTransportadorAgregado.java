package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TransportadorAgregado;

/**
 * DAO for TransportadorAgregado; only the base DAO behaviour is used.
 */
public class DAOTransportadorAgregado extends CoreBaseDAO {

	/**
	 * The sole override; queries and saves come unchanged from CoreBaseDAO.
	 */
	@Override
	public Class getVOClass() {
		return TransportadorAgregado.class;
	}

}
