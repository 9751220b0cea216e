package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PreferenciaPesquisaBi;

/**
 * Ties CoreBaseDAO to the PreferenciaPesquisaBi entity through getVOClass; nothing else is
 * overridden.
 */
public class DAOPreferenciaPesquisa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PreferenciaPesquisaBi.class;
	}

}
