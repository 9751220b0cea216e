/*
 * Supplies InfAdicionalPessoa as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfAdicionalPessoa;

public class DAOInfAdicionalPessoa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalPessoa.class;
	}
}
