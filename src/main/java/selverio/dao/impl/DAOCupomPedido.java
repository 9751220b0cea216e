package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CupomPedido;

/**
 * DAO for CupomPedido; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCupomPedido extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CupomPedido.class;
	}
	
}
