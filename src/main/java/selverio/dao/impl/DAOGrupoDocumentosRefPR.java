/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoDocumentosRefPR as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoDocumentosRefPR;

public class DAOGrupoDocumentosRefPR extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return GrupoDocumentosRefPR.class;
	}

}
