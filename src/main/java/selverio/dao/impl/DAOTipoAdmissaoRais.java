/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TipoAdmissaoRais entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAdmissaoRais;

@SuppressWarnings("rawtypes")
public class DAOTipoAdmissaoRais extends CoreBaseDAO {
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TipoAdmissaoRais.class;
	}

}
