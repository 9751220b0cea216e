/*
 * Binds the base DAO operations to the DevolucaoVendasNFTerceiros entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DevolucaoVendasNFTerceiros;

public class DAODevolucaoVendasNFTerceiros extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DevolucaoVendasNFTerceiros.class;
	}

}
