/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoApurLeiProdAtivos as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoApurLeiProdAtivos;

public class DAOGrupoApurLeiProdAtivos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoApurLeiProdAtivos.class;
	}

}
