/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoNecCompra as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoNecCompra;

public class DAOGrupoNecCompra extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return GrupoNecCompra.class;
	}

}
