/*
 * Declares EsocIndicativoConstrutora as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocIndicativoConstrutora;

public class DAOEsocIndicativoConstrutora extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocIndicativoConstrutora.class;
	}

}
