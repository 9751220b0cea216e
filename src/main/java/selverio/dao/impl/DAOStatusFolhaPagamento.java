/*
 * Extends CoreBaseDAO and gives StatusFolhaPagamento as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusFolhaPagamento;

public class DAOStatusFolhaPagamento extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return StatusFolhaPagamento.class;
	}

}
