/*
 * Extends CoreBaseDAO, naming ParametrizacaoMTC as the entity its inherited operations handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoMTC;

public class DAOParametrizacaoMTC extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ParametrizacaoMTC.class;
	}

}
