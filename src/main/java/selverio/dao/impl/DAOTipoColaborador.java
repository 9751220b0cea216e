/*
 * Binds CoreBaseDAO to TipoColaborador through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoColaborador;

public class DAOTipoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoColaborador.class;
	}

}
