package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Cupom;

/**
 * DAO for Cupom; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCupom extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Cupom.class;
	}
	
}
