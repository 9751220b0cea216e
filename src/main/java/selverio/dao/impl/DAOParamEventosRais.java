/*
 * Extends CoreBaseDAO, naming ParamEventosRais as the entity its inherited operations handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamEventosRais;

public class DAOParamEventosRais extends CoreBaseDAO {

    public Class getVOClass() {
		return ParamEventosRais.class;
	}


}
