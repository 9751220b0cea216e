/*
 * Binds this DAO to the LogBloqueioDesbFatCte entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogBloqueioDesbFatCte;

public class DAOLogBloqueioDesbFatCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogBloqueioDesbFatCte.class;
	}

}
