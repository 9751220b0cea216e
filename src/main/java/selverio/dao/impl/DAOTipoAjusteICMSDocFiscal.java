/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TipoAjusteICMSDocFiscal entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAjusteICMSDocFiscal;

@SuppressWarnings("rawtypes")
public class DAOTipoAjusteICMSDocFiscal extends CoreBaseDAO {

	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TipoAjusteICMSDocFiscal.class;
	}

}
