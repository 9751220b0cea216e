/*
 * Binds CoreBaseDAO to TabelaIRRF with no further queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaIRRF;

public class DAOTabelaIRRF extends CoreBaseDAO{

	public Class getVOClass() {
		return TabelaIRRF.class;
	}

}
