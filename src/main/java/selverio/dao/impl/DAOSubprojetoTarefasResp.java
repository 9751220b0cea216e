/*
 * Extends CoreBaseDAO, and its getVOClass override names SubprojetoTarefasResp as the entity class
 * handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubprojetoTarefasResp;

public class DAOSubprojetoTarefasResp extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SubprojetoTarefasResp.class;
	}

}
