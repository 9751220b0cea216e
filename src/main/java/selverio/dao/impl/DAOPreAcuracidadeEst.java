/*
 * Ties CoreBaseDAO to the PreAcuracidadeEst entity through getVOClass; nothing else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PreAcuracidadeEst;

public class DAOPreAcuracidadeEst extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PreAcuracidadeEst.class;
	}

}
