/*
 * Extends CoreBaseDAO, and its getVOClass override names StatusFinanceiroImportacao as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusFinanceiroImportacao;

public class DAOStatusFinanceiroImportacao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return StatusFinanceiroImportacao.class;
	}

}
