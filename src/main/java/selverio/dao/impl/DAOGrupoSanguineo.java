/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoSanguineo as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoSanguineo;

public class DAOGrupoSanguineo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoSanguineo.class;
	}

}
