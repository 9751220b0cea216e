/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoEmpresasRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoEmpresasRel;

public class DAOGrupoEmpresasRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoEmpresasRel.class;
	}

}
