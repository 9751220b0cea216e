/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoRepresentantesRel as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoRepresentantesRel;

public class DAOGrupoRepresentantesRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoRepresentantesRel.class;
	}
	
}
