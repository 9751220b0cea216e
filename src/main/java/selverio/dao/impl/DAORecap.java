/*
 * Binds the inherited CoreBaseDAO behaviour to the Recap entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Recap;

public class DAORecap extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Recap.class;
	}

}
