/*
 * Supplies IntervaloControleGer as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntervaloControleGer;

public class DAOIntervaloControleGer extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IntervaloControleGer.class;
	}

}
