/*
 * Binds the inherited CoreBaseDAO operations to NodoDescriptor through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NodoDescriptor;

public class DAONodoDescriptor extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NodoDescriptor.class;
	}

}
