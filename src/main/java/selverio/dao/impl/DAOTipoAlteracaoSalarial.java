/*
 * Supplies TipoAlteracaoSalarial as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAlteracaoSalarial;

public class DAOTipoAlteracaoSalarial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoAlteracaoSalarial.class;
	}

}
