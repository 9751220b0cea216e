/*
 * Extends CoreBaseDAO and gives SituacaoCliente as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoCliente;

public class DAOSituacaoCliente extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoCliente.class;
	}

}
