package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TransportadorRedespacho;

/**
 * DAO for TransportadorRedespacho; only the base DAO behaviour is used.
 */
public class DAOTransportadorRedespacho extends CoreBaseDAO {

	/**
	 * Only this method differs from CoreBaseDAO; the rest is inherited as is.
	 */
	@Override
	public Class getVOClass() {
		return TransportadorRedespacho.class;
	}
}
