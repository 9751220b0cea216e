/*
 * Returns ClassificacaoEventoFolha from getVOClass and otherwise inherits every behaviour
 * unchanged from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoEventoFolha;

public class DAOClassificacaoEventoFolha  extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClassificacaoEventoFolha.class;
	}
	
}
