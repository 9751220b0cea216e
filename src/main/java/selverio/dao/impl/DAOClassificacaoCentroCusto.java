/*
 * Ties this CoreBaseDAO subclass to ClassificacaoCentroCusto, the class getVOClass returns;
 * nothing else is added.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoCentroCusto;

public class DAOClassificacaoCentroCusto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClassificacaoCentroCusto.class;
	}

}
