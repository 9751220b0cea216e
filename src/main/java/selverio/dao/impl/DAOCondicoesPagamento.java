package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CondicoesPagamento;

/**
 * DAO for CondicoesPagamento; only the base DAO behaviour is used.
 */
public class DAOCondicoesPagamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CondicoesPagamento.class;
	}
}
