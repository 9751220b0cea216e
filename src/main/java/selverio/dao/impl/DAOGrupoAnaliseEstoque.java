/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoAnaliseEstoque as the entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoAnaliseEstoque;

public class DAOGrupoAnaliseEstoque extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return GrupoAnaliseEstoque.class;
	}

}
