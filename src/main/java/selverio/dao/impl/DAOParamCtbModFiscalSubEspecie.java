/*
 * Extends CoreBaseDAO, naming ParamCtbModFiscalSubEspecie as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamCtbModFiscalSubEspecie;

public class DAOParamCtbModFiscalSubEspecie extends CoreBaseDAO {


	@Override
	public Class getVOClass() {
		return ParamCtbModFiscalSubEspecie.class;
	}

}
