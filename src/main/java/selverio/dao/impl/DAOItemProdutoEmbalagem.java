/*
 * Extends CoreBaseDAO and reports ItemProdutoEmbalagem as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemProdutoEmbalagem;

public class DAOItemProdutoEmbalagem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemProdutoEmbalagem.class;
	}

}
