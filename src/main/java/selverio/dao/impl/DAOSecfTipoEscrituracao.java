/*
 * Extends CoreBaseDAO and gives SecfTipoEscrituracao as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SecfTipoEscrituracao;

public class DAOSecfTipoEscrituracao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SecfTipoEscrituracao.class;
	}

}
