/*
 * Binds this CoreBaseDAO subclass to ClassificacaoModulo by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoModulo;

public class DAOClassificacaoModulo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClassificacaoModulo.class;
	}

}
