/*
 * Binds the base DAO operations to the DiagnosticoOS entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DiagnosticoOS;

public class DAODiagnosticoOS extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DiagnosticoOS.class;
	}

}
