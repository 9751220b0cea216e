/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoUnidFederativaRel as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoUnidFederativaRel;

public class DAOGrupoUnidFederativaRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoUnidFederativaRel.class;
	}

}
