/*
 * Only reports ConsultaNFeDestNFeCCe as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConsultaNFeDestNFeCCe;

public class DAOConsultaNFeDestNFeCCe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDestNFeCCe.class;
	}

}
