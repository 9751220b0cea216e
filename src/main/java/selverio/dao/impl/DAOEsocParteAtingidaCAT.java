/*
 * Declares EsocParteAtingidaCAT as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocParteAtingidaCAT;

public class DAOEsocParteAtingidaCAT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocParteAtingidaCAT.class;
	}

}
