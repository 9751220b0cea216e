/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TipoAdmissaoCaged entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAdmissaoCaged;

@SuppressWarnings("rawtypes")
public class DAOTipoAdmissaoCaged extends CoreBaseDAO {
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TipoAdmissaoCaged.class;
	}

}
