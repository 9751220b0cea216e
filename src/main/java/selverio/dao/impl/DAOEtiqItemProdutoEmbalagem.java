/*
 * Declares EtiqItemProdutoEmbalagem as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EtiqItemProdutoEmbalagem;

public class DAOEtiqItemProdutoEmbalagem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EtiqItemProdutoEmbalagem.class;
	}
}
