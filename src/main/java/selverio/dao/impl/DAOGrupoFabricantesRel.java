/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoFabricantesRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoFabricantesRel;

public class DAOGrupoFabricantesRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoFabricantesRel.class;
	}

}
