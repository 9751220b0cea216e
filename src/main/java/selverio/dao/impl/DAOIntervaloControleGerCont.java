/*
 * Supplies IntervaloControleContPer, not a class named after this DAO, as the entity class for
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntervaloControleContPer;

public class DAOIntervaloControleGerCont extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IntervaloControleContPer.class;
	}

}
