package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CronogramaPlanoManutencaoAtivo;

/**
 * DAO for CronogramaPlanoManutencaoAtivo; all persistence behaviour comes from CoreBaseDAO.
 */
public class DAOCronogramaPlanoManutencaoAtivo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CronogramaPlanoManutencaoAtivo.class;
	}
	
}
