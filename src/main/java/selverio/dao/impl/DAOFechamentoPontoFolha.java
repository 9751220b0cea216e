/*
 * Sets FechamentoPontoFolha as the VO class; no queries are declared here.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoPontoFolha;

public class DAOFechamentoPontoFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoPontoFolha.class;
	}

}
