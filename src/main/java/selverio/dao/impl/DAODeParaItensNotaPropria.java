/*
 * Binds the generic CoreBaseDAO to the DeParaItensNotaPropria entity through getVOClass method.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DeParaItensNotaPropria;

public class DAODeParaItensNotaPropria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DeParaItensNotaPropria.class;
	}
	
}
