/*
 * Binds CoreBaseDAO to TipoVariavelCodAuxProduto through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoVariavelCodAuxProduto;

public class DAOTipoVariavelCodAuxProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoVariavelCodAuxProduto.class;
	}

}
