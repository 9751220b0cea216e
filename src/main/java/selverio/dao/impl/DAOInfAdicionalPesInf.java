/*
 * Supplies InfAdicionalPesInf as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalPesInf;

public class DAOInfAdicionalPesInf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalPesInf.class;
	}
}
