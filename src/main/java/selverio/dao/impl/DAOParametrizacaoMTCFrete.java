/*
 * Extends CoreBaseDAO and overrides getVOClass, adding no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;

public class DAOParametrizacaoMTCFrete extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DAOParametrizacaoMTCFrete.class;
	}

}
