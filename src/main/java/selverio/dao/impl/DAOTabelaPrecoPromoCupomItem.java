/*
 * Supplies TabelaPrecoPromoCupomItem as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoPromoCupomItem;

public class DAOTabelaPrecoPromoCupomItem extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TabelaPrecoPromoCupomItem.class;
	}

}
