/*
 * Binds CoreBaseDAO to TipoParamCodAuxProduto through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoParamCodAuxProduto;

public class DAOTipoParamCodAuxProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoParamCodAuxProduto.class;
	}

}
