/*
 * Binds the inherited CoreBaseDAO operations to the LayoutFolhaPagamento entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LayoutFolhaPagamento;

public class DAOLayoutFolhaPagamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LayoutFolhaPagamento.class;
	}

}
