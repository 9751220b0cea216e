/*
 * Binds the generic CoreBaseDAO to the DeParaEventosHomolognet entity through getVOClass method.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DeParaEventosHomolognet;

public class DAODeParaEventosHomolognet extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DeParaEventosHomolognet.class;
	}
	
}
