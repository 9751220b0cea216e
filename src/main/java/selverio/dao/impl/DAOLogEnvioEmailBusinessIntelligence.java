/*
 * Binds this DAO to the LogEnvioEmailBI entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogEnvioEmailBI;

public class DAOLogEnvioEmailBusinessIntelligence extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LogEnvioEmailBI.class;
	}
	
}
