/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoSubespecieRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoSubespecieRel;

public class DAOGrupoSubespecieRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoSubespecieRel.class;
	}

}
