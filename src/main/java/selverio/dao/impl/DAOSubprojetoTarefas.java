/*
 * Extends CoreBaseDAO and gives SubprojetoTarefas as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubprojetoTarefas;

public class DAOSubprojetoTarefas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SubprojetoTarefas.class;
	}



}
