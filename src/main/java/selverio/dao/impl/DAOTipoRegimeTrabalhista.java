/*
 * Binds CoreBaseDAO to TipoRegimeTrabalhista through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoRegimeTrabalhista;

public class DAOTipoRegimeTrabalhista extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoRegimeTrabalhista.class;
	}

}
