/*
 * Binds CoreBaseDAO to TipoPagamentoPensao through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoPagamentoPensao;

public class DAOTipoPagamentoPensao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoPagamentoPensao.class;
	}

}
