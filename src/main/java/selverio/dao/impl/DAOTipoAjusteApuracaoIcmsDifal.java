/*
 * Supplies TipoAjusteApuracaoIcmsDifal as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAjusteApuracaoIcmsDifal;

public class DAOTipoAjusteApuracaoIcmsDifal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoAjusteApuracaoIcmsDifal.class;
	}

}
