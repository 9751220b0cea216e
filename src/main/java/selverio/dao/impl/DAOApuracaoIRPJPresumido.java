package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoIRPJPresumido;

/**
 * DAO for IRPJ presumido calculations; the base class relies on getVOClass for its generic
 * operations.
 */
public class DAOApuracaoIRPJPresumido extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoIRPJPresumido.class;
	}

}
