/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoEspecieRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoEspecieRel;

public class DAOGrupoEspecieRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoEspecieRel.class;
	}

}
