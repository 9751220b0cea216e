/*
 * Supplies TipoAlteracaoMovimentoFolha as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAlteracaoMovimentoFolha;

public class DAOTipoAlteracaoMovimentoFolha extends CoreBaseDAO {	
	@Override
	public Class getVOClass() {
		return TipoAlteracaoMovimentoFolha.class;
	}
}
