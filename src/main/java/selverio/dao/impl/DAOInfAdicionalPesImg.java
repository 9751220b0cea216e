/*
 * Supplies InfAdicionalPesImg as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalPesImg;

public class DAOInfAdicionalPesImg extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalPesImg.class;
	}
}
