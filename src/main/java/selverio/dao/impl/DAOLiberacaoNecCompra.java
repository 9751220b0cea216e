/*
 * Binds this DAO to the LiberacaoNecCompra entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoNecCompra;

public class DAOLiberacaoNecCompra extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LiberacaoNecCompra.class;
	}
	
}
