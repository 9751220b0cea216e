/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TabelaEscopo entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaEscopo;

@SuppressWarnings("rawtypes")
public class DAOTabelaPrecoEscopo extends CoreBaseDAO {

	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TabelaEscopo.class;
	}	

}
