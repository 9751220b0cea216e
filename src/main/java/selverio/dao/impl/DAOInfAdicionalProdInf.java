/*
 * Supplies InfAdicionalProdInf as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalProdInf;

public class DAOInfAdicionalProdInf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalProdInf.class;
	}
}
