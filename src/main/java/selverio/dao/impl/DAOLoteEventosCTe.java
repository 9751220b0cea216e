/*
 * Binds this DAO to the LoteEventosCTe entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteEventosCTe;

public class DAOLoteEventosCTe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteEventosCTe.class;
	}

}
