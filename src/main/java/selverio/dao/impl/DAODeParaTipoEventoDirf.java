/*
 * Binds the generic CoreBaseDAO to the DeParaTipoEventoDirf entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DeParaTipoEventoDirf;

public class DAODeParaTipoEventoDirf extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DeParaTipoEventoDirf.class;
	}
	
}
