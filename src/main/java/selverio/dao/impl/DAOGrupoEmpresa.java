/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoEmpresa as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoEmpresa;

public class DAOGrupoEmpresa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoEmpresa.class;
	}
	
}
