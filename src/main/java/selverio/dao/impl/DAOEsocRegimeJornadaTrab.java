/*
 * Declares EsocRegimeJornadaTrab as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocRegimeJornadaTrab;

public class DAOEsocRegimeJornadaTrab extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocRegimeJornadaTrab.class;
	}

}
