/*
 * Binds CoreBaseDAO to TipoItemModeloFichaTecnica through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoItemModeloFichaTecnica;

public class DAOTipoItemModeloFichaTecnica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoItemModeloFichaTecnica.class;
	}

}
