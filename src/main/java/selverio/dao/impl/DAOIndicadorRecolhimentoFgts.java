/*
 * Extends CoreBaseDAO, with getVOClass returning IndicadorRecolhimentoFgts as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndicadorRecolhimentoFgts;

public class DAOIndicadorRecolhimentoFgts extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IndicadorRecolhimentoFgts.class;
	}
}
