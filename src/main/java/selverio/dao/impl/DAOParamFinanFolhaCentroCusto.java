/*
 * Extends CoreBaseDAO, naming ParamFinanFolhaCentroCusto as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamFinanFolhaCentroCusto;

public class DAOParamFinanFolhaCentroCusto extends CoreBaseDAO {

    public Class getVOClass() {
		return ParamFinanFolhaCentroCusto.class;
	}


}
