/*
 * Binds CoreBaseDAO to TipoPagamento through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoPagamento;

public class DAOTipoPagamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoPagamento.class;
	}

}
