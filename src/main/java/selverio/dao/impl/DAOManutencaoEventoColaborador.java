/*
 * Ties this CoreBaseDAO subclass to ManutencaoEventoColaborador by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManutencaoEventoColaborador;

public class DAOManutencaoEventoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManutencaoEventoColaborador.class;
	}
}
