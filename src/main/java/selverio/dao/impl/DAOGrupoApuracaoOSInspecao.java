/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoApuracaoOSInspecao as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoApuracaoOSInspecao;

public class DAOGrupoApuracaoOSInspecao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoApuracaoOSInspecao.class;
	}

}
