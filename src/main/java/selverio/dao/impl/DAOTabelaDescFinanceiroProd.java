/*
 * Binds CoreBaseDAO to TabelaDescFinancProduto and adds no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaDescFinancProduto;

public class DAOTabelaDescFinanceiroProd extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaDescFinancProduto.class;
	}
	
}
