/*
 * Binds CoreBaseDAO to TipoSalario through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoSalario;

public class DAOTipoSalario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoSalario.class;
	}

}
