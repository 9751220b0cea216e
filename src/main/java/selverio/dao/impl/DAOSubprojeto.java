/*
 * Extends CoreBaseDAO and reports Subprojeto as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Subprojeto;

public class DAOSubprojeto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Subprojeto.class;
	}


}
