/*
 * Binds this DAO to the LiberacaoTitulos entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoTitulos;

public class DAOLiberacaoTitulos extends CoreBaseDAO{

	@Override
	public Class getVOClass() {	
		return LiberacaoTitulos.class;
	}

}
