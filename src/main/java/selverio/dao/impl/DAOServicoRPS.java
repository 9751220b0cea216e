/*
 * Extends CoreBaseDAO and reports ServicoRPS as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ServicoRPS;

public class DAOServicoRPS extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ServicoRPS.class;
	}

}
