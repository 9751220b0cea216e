/*
 * Binds CoreBaseDAO to TipoTransportadorMDFe through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoTransportadorMDFe;

public class DAOTipoTransportadorMDFe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoTransportadorMDFe.class;
	}

}
