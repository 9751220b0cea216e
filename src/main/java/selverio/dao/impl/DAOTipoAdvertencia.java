/*
 * Supplies TipoAdvertencia as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAdvertencia;

public class DAOTipoAdvertencia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoAdvertencia.class;
	}

}
