/*
 * Binds CoreBaseDAO to TipoEstabilidade through getVOClass; its explicit constructor takes no
 * arguments and does nothing.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoEstabilidade;

public class DAOTipoEstabilidade extends CoreBaseDAO {
	
	public DAOTipoEstabilidade() {
	}

	@Override
	public Class getVOClass() {
		return TipoEstabilidade.class;
	}

}
