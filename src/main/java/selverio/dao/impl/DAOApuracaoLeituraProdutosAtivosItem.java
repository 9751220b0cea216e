/*
 * Subclass of CoreBaseDAO whose getVOClass returns null rather than an entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;

public class DAOApuracaoLeituraProdutosAtivosItem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return null;
	}
}
