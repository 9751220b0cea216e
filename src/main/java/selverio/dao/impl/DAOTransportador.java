package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Transportador;

/**
 * DAO for Transportador; only the base DAO behaviour is used.
 */
public class DAOTransportador extends CoreBaseDAO {

	/**
	 * Nothing else is overridden, so Transportador gets exactly the inherited base behaviour.
	 */
	@Override
	public Class getVOClass() {
		return Transportador.class;
	}
}
