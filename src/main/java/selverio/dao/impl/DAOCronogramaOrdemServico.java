package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CronogramaOrdemServico;

/**
 * DAO for CronogramaOrdemServico; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCronogramaOrdemServico extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CronogramaOrdemServico.class;
	}
	
}
