/*
 * Binds CoreBaseDAO to TipoServicoCnabPagamento through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoServicoCnabPagamento;

public class DAOTipoServicoCnabPagamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoServicoCnabPagamento.class;
	}

}
