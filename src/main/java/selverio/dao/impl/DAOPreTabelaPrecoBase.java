/*
 * Ties CoreBaseDAO to the PreTabelaPrecoBase entity through getVOClass; nothing else is
 * overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PreTabelaPrecoBase;

public class DAOPreTabelaPrecoBase extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PreTabelaPrecoBase.class;
	}
}
