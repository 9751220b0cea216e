/*
 * Binds CoreBaseDAO to TipoRegimePrevidenciario through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoRegimePrevidenciario;

public class DAOTipoRegimePrevidenciario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoRegimePrevidenciario.class;
	}

}
