/*
 * Binds the inherited CoreBaseDAO behaviour to the Regiao entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Regiao;

public class DAORegiao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Regiao.class;
	}

}
