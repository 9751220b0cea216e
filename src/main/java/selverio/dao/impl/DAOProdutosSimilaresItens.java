/*
 * Supplies ProdutosSimilaresItens through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutosSimilaresItens;

public class DAOProdutosSimilaresItens extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProdutosSimilaresItens.class;
	}

}
