/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoClientesRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoClientesRel;

public class DAOGrupoClientesRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoClientesRel.class;
	}

}
