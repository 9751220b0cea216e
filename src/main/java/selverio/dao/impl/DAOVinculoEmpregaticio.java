/*
 * Supplies the VinculoEmpregaticio entity class to CoreBaseDAO through getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VinculoEmpregaticio;

public class DAOVinculoEmpregaticio extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return VinculoEmpregaticio.class;
	}

}
