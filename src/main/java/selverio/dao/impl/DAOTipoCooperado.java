/*
 * Binds CoreBaseDAO to TipoCooperado through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCooperado;

public class DAOTipoCooperado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoCooperado.class;
	}

}
