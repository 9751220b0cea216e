/*
 * Makes getVOClass return ClassificacaoTributaria, the one override in this subclass of
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoTributaria;

public class DAOClassificacaoTributaria extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return ClassificacaoTributaria.class;
	}

}
