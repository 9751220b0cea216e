package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoBaseGrupoProdutos;

/**
 * DAO for TabelaPrecoBaseGrupoProdutos.
 */
public class DAOTabelaPrecoBaseGrupoProdutos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaPrecoBaseGrupoProdutos.class;
	}
}
