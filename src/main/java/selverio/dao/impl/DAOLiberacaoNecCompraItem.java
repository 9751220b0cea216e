/*
 * Binds this DAO to the LiberacaoNecCompraItem entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoNecCompraItem;

public class DAOLiberacaoNecCompraItem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LiberacaoNecCompraItem.class;
	}
	
}
