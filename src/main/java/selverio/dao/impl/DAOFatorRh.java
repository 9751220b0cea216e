/*
 * Hands FatorRh to CoreBaseDAO as its VO class, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FatorRh;

public class DAOFatorRh extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FatorRh.class;
	}

}
