/*
 * Supplies ProdutoAliquotaUF through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutoAliquotaUF;

public class DAOProdutoAliquotaUF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProdutoAliquotaUF.class;
	}

}
