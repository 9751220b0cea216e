/*
 * Binds this DAO to the LogTituloCnab entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LogTituloCnab;

public class DAOLogTituloCnab extends CoreBaseDAO {

	@Override
	public Class getVOClass() {		
		return LogTituloCnab.class;
	}

}
