/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoLogTitulos as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoLogTitulos;

public class DAOGrupoLogTitulos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoLogTitulos.class;
	}

}
