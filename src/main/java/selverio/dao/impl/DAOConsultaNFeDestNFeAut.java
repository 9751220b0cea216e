/*
 * Only reports ConsultaNFeDestNFeAut as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConsultaNFeDestNFeAut;

public class DAOConsultaNFeDestNFeAut extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDestNFeAut.class;
	}

}
