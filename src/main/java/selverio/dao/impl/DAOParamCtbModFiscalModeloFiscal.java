/*
 * Extends CoreBaseDAO, naming ParamCtbModFiscalModeloFiscal as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamCtbModFiscalModeloFiscal;

public class DAOParamCtbModFiscalModeloFiscal extends CoreBaseDAO {


	@Override
	public Class getVOClass() {
		return ParamCtbModFiscalModeloFiscal.class;
	}

}
