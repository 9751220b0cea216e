/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoTipoDoc as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoTipoDoc;

public class DAOGrupoTipoDoc extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoTipoDoc.class;
	}

}
