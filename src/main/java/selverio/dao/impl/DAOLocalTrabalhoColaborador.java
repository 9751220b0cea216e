/*
 * Binds this DAO to the LocalTrabalhoColaborador entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LocalTrabalhoColaborador;

public class DAOLocalTrabalhoColaborador extends CoreBaseDAO{

	
	@Override
	public Class getVOClass() {
		return LocalTrabalhoColaborador.class;
	}
	
}
