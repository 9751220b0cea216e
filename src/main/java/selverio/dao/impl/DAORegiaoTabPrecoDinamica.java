/*
 * Binds the inherited CoreBaseDAO behaviour to the RegiaoTabPrecoDinamica entity class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RegiaoTabPrecoDinamica;

public class DAORegiaoTabPrecoDinamica extends CoreBaseDAO {

	@Override
    public Class getVOClass() {
		return RegiaoTabPrecoDinamica.class;
	}

}
