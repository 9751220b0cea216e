/*
 * Extends CoreBaseDAO, naming ParamFinanFolhaTipoFolha as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamFinanFolhaTipoFolha;

public class DAOParamFinanFolhaTipoFolha extends CoreBaseDAO {

    public Class getVOClass() {
		return ParamFinanFolhaTipoFolha.class;
	}


}
