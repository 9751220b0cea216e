/*
 * Extends CoreBaseDAO and reports StatusDocImportacao as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusDocImportacao;

public class DAOStatusDocImportacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return StatusDocImportacao.class;
	}
	




}
