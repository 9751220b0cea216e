/*
 * Binds the CoreBaseDAO data-access base to BloqueioDesbClientes through getVOClass, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BloqueioDesbClientes;

public class DAOBloqueioDesbClientes extends CoreBaseDAO{


	@Override
	public Class getVOClass() {
		return BloqueioDesbClientes.class;
	}

}
