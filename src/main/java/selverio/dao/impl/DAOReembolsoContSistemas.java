/*
 * Binds the inherited CoreBaseDAO behaviour to the ReembolsoContSistemas entity class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ReembolsoContSistemas;

public class DAOReembolsoContSistemas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ReembolsoContSistemas.class;
	}

}
