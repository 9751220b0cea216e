/*
 * Binds CoreBaseDAO to TipoCompensacaoChTerceiros through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCompensacaoChTerceiros;

public class DAOTipoCompensacaoChTerceiros extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoCompensacaoChTerceiros.class;
	}

}
