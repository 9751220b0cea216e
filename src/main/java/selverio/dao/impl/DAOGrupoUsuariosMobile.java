/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoUsuariosMobile as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoUsuariosMobile;

public class DAOGrupoUsuariosMobile extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoUsuariosMobile.class;
	}

}
