/*
 * Binds CoreBaseDAO to TabelaDescontoHomolognet and defines no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaDescontoHomolognet;

public class DAOTabelaDescontoHomolognet extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaDescontoHomolognet.class;
	}

}
