/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesGerenciais entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesGerenciais;

public class DAOOpcoesGerenciais extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return OpcoesGerenciais.class;
	}

}
