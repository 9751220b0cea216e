/*
 * Extends CoreBaseDAO, and its getVOClass override names StatusFisicoImportacao as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusFisicoImportacao;

public class DAOStatusFisicoImportacao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return StatusFisicoImportacao.class;
	}

}
