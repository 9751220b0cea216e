/*
 * Only reports ConsultaNFeDestTransportes as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConsultaNFeDestTransportes;

public class DAOConsultaNFeDestTransportes extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDestTransportes.class;
	}

}
