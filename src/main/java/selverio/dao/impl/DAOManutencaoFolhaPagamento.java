/*
 * Ties this CoreBaseDAO subclass to ManutencaoFolhaPagamento by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManutencaoFolhaPagamento;

public class DAOManutencaoFolhaPagamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManutencaoFolhaPagamento.class;
	}

}
