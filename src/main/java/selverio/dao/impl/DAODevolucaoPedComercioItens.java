/*
 * Binds the base DAO operations to the DevolucaoPedComercioItens entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DevolucaoPedComercioItens;

public class DAODevolucaoPedComercioItens extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DevolucaoPedComercioItens.class;
	}

}
