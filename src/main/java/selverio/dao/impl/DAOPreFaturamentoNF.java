/*
 * Ties CoreBaseDAO to the PreFaturamentoNF entity through getVOClass; nothing else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PreFaturamentoNF;

public class DAOPreFaturamentoNF extends  CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PreFaturamentoNF.class;
	}

}
