/*
 * Declares EsocIndicativoCooperativa as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocIndicativoCooperativa;

public class DAOEsocIndicativoCooperativa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocIndicativoCooperativa.class;
	}

}
