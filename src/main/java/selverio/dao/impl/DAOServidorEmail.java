/*
 * Extends CoreBaseDAO and reports ServidorEmail as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ServidorEmail;

public class DAOServidorEmail extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ServidorEmail.class;
	}

}
