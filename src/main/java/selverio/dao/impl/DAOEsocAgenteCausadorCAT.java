/*
 * Declares EsocAgenteCausadorCAT as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocAgenteCausadorCAT;

public class DAOEsocAgenteCausadorCAT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocAgenteCausadorCAT.class;
	}

}
