/*
 * Supplies InfAdicionalProdImg as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalProdImg;

public class DAOInfAdicionalProdImg extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalProdImg.class;
	}
}
