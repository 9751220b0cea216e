package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OcorrenciaRetornoCnab;

/**
 * DAO for OcorrenciaRetornoCnab, with only the base operations.
 */
public class DAOOcorrenciaRetornoCnab extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return OcorrenciaRetornoCnab.class;
	}

}
