/*
 * Supplies the LogUsuariosConectados entity class to CoreBaseDAO through getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogUsuariosConectados;

public class UsuarioConectadoDAO extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogUsuariosConectados.class;
	}

}
