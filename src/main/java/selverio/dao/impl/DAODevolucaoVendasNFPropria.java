/*
 * Binds the base DAO operations to the DevolucaoVendasNFPropria entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DevolucaoVendasNFPropria;

public class DAODevolucaoVendasNFPropria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DevolucaoVendasNFPropria.class;
	}

}
