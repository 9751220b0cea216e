/*
 * Supplies TabelaPrecoPromoCupom as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoPromoCupom;

public class DAOTabelaPrecoPromoCupom extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TabelaPrecoPromoCupom.class;
	}

}
