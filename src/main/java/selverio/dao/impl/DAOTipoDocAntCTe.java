/*
 * Binds CoreBaseDAO to TipoDocAntCTe through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoDocAntCTe;

public class DAOTipoDocAntCTe extends CoreBaseDAO{

	@Override
	public Class getVOClass() {		
		return TipoDocAntCTe.class;
	}

}
