package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CriticasRecepcaoMercadorias;

/**
 * DAO for CriticasRecepcaoMercadorias; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCriticasRecepcaoMercadorias extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CriticasRecepcaoMercadorias.class;
	}
	
}
