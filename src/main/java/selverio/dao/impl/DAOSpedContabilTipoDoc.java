/*
 * Extends CoreBaseDAO and reports SpedContabilTipoDoc as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SpedContabilTipoDoc;

public class DAOSpedContabilTipoDoc extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SpedContabilTipoDoc.class;
	}

}
