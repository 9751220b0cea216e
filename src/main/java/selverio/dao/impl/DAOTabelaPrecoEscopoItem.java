/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TabelaPrecoEscopoItem entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoEscopoItem;

@SuppressWarnings("rawtypes")
public class DAOTabelaPrecoEscopoItem extends CoreBaseDAO {

	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TabelaPrecoEscopoItem.class;
	}	
}
