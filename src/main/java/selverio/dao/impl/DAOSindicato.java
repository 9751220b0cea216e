/*
 * Extends CoreBaseDAO and reports Sindicato as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Sindicato;

public class DAOSindicato extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return Sindicato.class;
	}

}
