/*
 * Supplies ProdutoModeloFaturamento through getVOClass as the value-object class of this
 * CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutoModeloFaturamento;

public class DAOProdutoModeloFaturamento extends CoreBaseDAO {
	public Class getVOClass() {
		return ProdutoModeloFaturamento.class;
	}
}
