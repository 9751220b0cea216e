/*
 * Declares EsocCondicaoTrabalhadorEstrangeiro as the entity class this DAO reports through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocCondicaoTrabalhadorEstrangeiro;

public class DAOEsocCondicaoTrabalhadorEstrangeiro extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocCondicaoTrabalhadorEstrangeiro.class;
	}

}
