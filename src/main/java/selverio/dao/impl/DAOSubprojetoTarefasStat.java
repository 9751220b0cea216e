/*
 * Extends CoreBaseDAO, and its getVOClass override names SubprojetoTarefasStat as the entity class
 * handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubprojetoTarefasStat;

public class DAOSubprojetoTarefasStat extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SubprojetoTarefasStat.class;
	}

}
