/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TipoAlteracaoTitulo entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAlteracaoTitulo;

@SuppressWarnings("rawtypes")
public class DAOTipoAlteracaoTitulo extends CoreBaseDAO {
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TipoAlteracaoTitulo.class;
	}

}
