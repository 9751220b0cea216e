/*
 * Declares EsocLocalAcidente as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocLocalAcidente;

public class DAOEsocLocalAcidente extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocLocalAcidente.class;
	}

}
