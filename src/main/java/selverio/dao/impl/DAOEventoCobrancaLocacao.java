/*
 * Ties CoreBaseDAO to EventoCobrancaLocacao via getVOClass and adds no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EventoCobrancaLocacao;

public class DAOEventoCobrancaLocacao extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return EventoCobrancaLocacao.class;
	}

}
