/*
 * Names ClassificacaoEvtOsLinProd as the value-object class of this CoreBaseDAO subclass via
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoEvtOsLinProd;

public class DAOClassificacaoEvtOsLinProd extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClassificacaoEvtOsLinProd.class;
	}
}
