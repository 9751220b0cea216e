/*
 * Supplies TipoApontamentoKM as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoApontamentoKM;

public class DAOTipoApontamentoKM extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoApontamentoKM.class;
	}

}
