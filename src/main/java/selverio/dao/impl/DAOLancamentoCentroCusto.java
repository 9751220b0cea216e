/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoCentroCusto entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoCentroCusto;

public class DAOLancamentoCentroCusto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LancamentoCentroCusto.class;
	}

}
