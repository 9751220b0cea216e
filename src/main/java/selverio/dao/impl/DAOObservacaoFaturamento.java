package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ObservacaoFaturamento;

/**
 * DAO for ObservacaoFaturamento, with only the base operations.
 */
public class DAOObservacaoFaturamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ObservacaoFaturamento.class;
	}

}
