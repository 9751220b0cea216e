/*
 * Supplies ProdutoEmbalagem through getVOClass as this CoreBaseDAO subclass's value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutoEmbalagem;

public class DAOProdutoEmbalagem extends CoreBaseDAO {

	public Class getVOClass() {
		return ProdutoEmbalagem.class;
	}
}
