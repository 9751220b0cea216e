/*
 * Supplies ProdutoTipoCompra through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutoTipoCompra;

public class DAOProdutoTipoCompra extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProdutoTipoCompra.class;
	}

}
