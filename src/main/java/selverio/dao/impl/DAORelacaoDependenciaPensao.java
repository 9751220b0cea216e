/*
 * Binds the inherited CoreBaseDAO behaviour to the RelacaoDependenciaPensao entity class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RelacaoDependenciaPensao;

public class DAORelacaoDependenciaPensao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RelacaoDependenciaPensao.class;
	}
}
