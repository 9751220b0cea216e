/*
 * Supplies IntervaloControleCont as the entity class for the inherited CoreBaseDAO operations,
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntervaloControleCont;

public class DAOIntervaloControleCont extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IntervaloControleCont.class;
	}

}
