/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoServicoRPS as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoServicoRPS;

public class DAOGrupoServicoRPS extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoServicoRPS.class;
	}
}
