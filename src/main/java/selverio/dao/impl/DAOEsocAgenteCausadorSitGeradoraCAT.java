/*
 * Declares EsocAgenteCausadorSitGeradoraCAT as the entity class this DAO reports through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocAgenteCausadorSitGeradoraCAT;

public class DAOEsocAgenteCausadorSitGeradoraCAT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocAgenteCausadorSitGeradoraCAT.class;
	}

}
