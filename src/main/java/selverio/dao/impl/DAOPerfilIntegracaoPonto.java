/*
 * Declares PerfilIntegracaoPonto as the entity class of this CoreBaseDAO subclass through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PerfilIntegracaoPonto;

public class DAOPerfilIntegracaoPonto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PerfilIntegracaoPonto.class;
	}
}
