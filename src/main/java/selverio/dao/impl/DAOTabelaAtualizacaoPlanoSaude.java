/*
 * Extends CoreBaseDAO, and its getVOClass override names TabelaAtualizacaoPlanoSaude as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaAtualizacaoPlanoSaude;

public class DAOTabelaAtualizacaoPlanoSaude extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return TabelaAtualizacaoPlanoSaude.class;
	}

}
