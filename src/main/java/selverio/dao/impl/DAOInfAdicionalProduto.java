/*
 * Supplies InfAdicionalProduto as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalProduto;

public class DAOInfAdicionalProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalProduto.class;
	}
}
