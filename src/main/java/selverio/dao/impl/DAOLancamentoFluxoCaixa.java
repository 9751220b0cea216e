/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoFluxoCaixa entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoFluxoCaixa;

public class DAOLancamentoFluxoCaixa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LancamentoFluxoCaixa.class;
	}

}
