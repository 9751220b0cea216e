/*
 * Binds the inherited CoreBaseDAO behaviour to the RegimeEmpresaGrrf entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RegimeEmpresaGrrf;

public class DAORegimeEmpresaGRRF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RegimeEmpresaGrrf.class;
	}

}
