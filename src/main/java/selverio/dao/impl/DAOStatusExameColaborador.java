/*
 * Extends CoreBaseDAO, and its getVOClass override names StatusExameColaborador as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusExameColaborador;

public class DAOStatusExameColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return StatusExameColaborador.class;
	}

}
