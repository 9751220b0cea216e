package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CurriculoColaborador;

/**
 * DAO for CurriculoColaborador; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCurriculoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CurriculoColaborador.class;
	}
	
}
