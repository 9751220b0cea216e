/*
 * Declares PartilhaICMS as the entity class of this CoreBaseDAO subclass through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PartilhaICMS;

public class DAOPartilhaICMS extends CoreBaseDAO{

	public Class getVOClass() {
		return PartilhaICMS.class;
	}

}
