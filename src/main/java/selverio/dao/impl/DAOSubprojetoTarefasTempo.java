/*
 * Extends CoreBaseDAO, and its getVOClass override names SubprojetoTarefasTempo as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubprojetoTarefasTempo;

public class DAOSubprojetoTarefasTempo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SubprojetoTarefasTempo.class;
	}

}
