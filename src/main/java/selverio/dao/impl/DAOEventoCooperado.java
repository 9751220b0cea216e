/*
 * Supplies EventoCooperado as the VO class for the inherited CoreBaseDAO behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EventoCooperado;

public class DAOEventoCooperado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EventoCooperado.class;
	}

}
