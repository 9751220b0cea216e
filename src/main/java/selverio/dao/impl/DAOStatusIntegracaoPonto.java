/*
 * Extends CoreBaseDAO and reports StatusIntegracaoPonto as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.StatusIntegracaoPonto;

public class DAOStatusIntegracaoPonto extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return StatusIntegracaoPonto.class;
	}

}
