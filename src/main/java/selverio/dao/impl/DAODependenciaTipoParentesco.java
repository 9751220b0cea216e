/*
 * Binds the generic CoreBaseDAO to the DependenciaTipoParentesco entity through getVOClass method.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DependenciaTipoParentesco;

public class DAODependenciaTipoParentesco extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DependenciaTipoParentesco.class;
	}
	
}
