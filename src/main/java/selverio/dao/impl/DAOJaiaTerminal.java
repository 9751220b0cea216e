/*
 * Extends CoreBaseDAO and reports JaiaTerminal as its value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.JaiaTerminal;

public class DAOJaiaTerminal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return JaiaTerminal.class;
	}

}
