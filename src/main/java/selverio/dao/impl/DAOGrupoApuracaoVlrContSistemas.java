/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoApuracaoVlrContSistemas as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoApuracaoVlrContSistemas;

public class DAOGrupoApuracaoVlrContSistemas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoApuracaoVlrContSistemas.class;
	}

}
