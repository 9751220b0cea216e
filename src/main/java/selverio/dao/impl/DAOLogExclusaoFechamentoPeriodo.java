/*
 * Binds this DAO to the LogExclusaoFechamentoPeriodo entity through getVOClass, adding no own
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogExclusaoFechamentoPeriodo;

public class DAOLogExclusaoFechamentoPeriodo extends CoreBaseDAO {

	public Class getVOClass() {
		return LogExclusaoFechamentoPeriodo.class;
	}
	
}
