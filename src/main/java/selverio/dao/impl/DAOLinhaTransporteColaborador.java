/*
 * Binds this DAO to the LinhaTransporteColaborador entity through getVOClass, adding no own
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LinhaTransporteColaborador;

public class DAOLinhaTransporteColaborador extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LinhaTransporteColaborador.class;
	}

	
}
