package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoVeiculoCte;

/**
 * DAO for TipoVeiculoCte; only the base DAO behaviour is used.
 */
public class DAOTipoVeiculoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoVeiculoCte.class;
	}

}
