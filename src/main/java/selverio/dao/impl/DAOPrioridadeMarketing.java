/*
 * Ties CoreBaseDAO to the PrioridadeMarketing entity through getVOClass; nothing else is
 * overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PrioridadeMarketing;

public class DAOPrioridadeMarketing extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PrioridadeMarketing.class;
	}

}
