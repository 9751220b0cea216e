/*
 * Extends CoreBaseDAO, with getVOClass returning IndicadorCentralizacaoEscrituracao as the entity
 * class it reports.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndicadorCentralizacaoEscrituracao;

public class DAOIndicadorCentralizacaoEscrituracao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return IndicadorCentralizacaoEscrituracao.class;
	}
	
}
