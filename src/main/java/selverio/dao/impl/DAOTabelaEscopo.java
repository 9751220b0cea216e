/*
 * Binds CoreBaseDAO to TabelaEscopo with no further queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaEscopo;

public class DAOTabelaEscopo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaEscopo.class;
	}

}
