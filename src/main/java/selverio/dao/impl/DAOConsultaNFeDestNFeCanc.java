/*
 * Only reports ConsultaNFeDestNFeCanc as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConsultaNFeDestNFeCanc;

public class DAOConsultaNFeDestNFeCanc extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDestNFeCanc.class;
	}

}
