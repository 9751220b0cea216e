/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoComissaoRepresentante entity, with
 * no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoComissaoRepresentante;

public class DAOLancamentoComissaoRepresentante extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LancamentoComissaoRepresentante.class;
	}

}
