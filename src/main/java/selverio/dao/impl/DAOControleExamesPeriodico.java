/*
 * Only reports ControleExamesPeriodicos as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleExamesPeriodicos;

public class DAOControleExamesPeriodico extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ControleExamesPeriodicos.class;
	}

}
