/*
 * Extends CoreBaseDAO, with getVOClass returning IndicadorEntradaDados as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndicadorEntradaDados;

public class DAOIndicadorEntradaDados extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IndicadorEntradaDados.class;
	}

}
