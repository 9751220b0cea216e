/*
 * Extends CoreBaseDAO, naming ParamFinanTipoColaborador as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamFinanTipoColaborador;

public class DAOParamFinanTipoColaborador extends CoreBaseDAO {

    public Class getVOClass() {
		return ParamFinanTipoColaborador.class;
	}


}
