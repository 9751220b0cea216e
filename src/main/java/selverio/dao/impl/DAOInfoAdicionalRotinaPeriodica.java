/*
 * Supplies InfoAdicionalRotinaPeriodica as the entity class for the inherited CoreBaseDAO
 * operations, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfoAdicionalRotinaPeriodica;

public class DAOInfoAdicionalRotinaPeriodica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfoAdicionalRotinaPeriodica.class;
	}
}
