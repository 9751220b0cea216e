/*
 * Extends CoreBaseDAO, naming ParamCtbModFiscalNatOperacao as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamCtbModFiscalNatOperacao;

public class DAOParamCtbModFiscalNatOperacao extends CoreBaseDAO {


	@Override
	public Class getVOClass() {
		return ParamCtbModFiscalNatOperacao.class;
	}

}
