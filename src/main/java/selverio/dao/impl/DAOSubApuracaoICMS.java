/*
 * Extends CoreBaseDAO and returns SubApuracaoICMS from getVOClass as the entity class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SubApuracaoICMS;

public class DAOSubApuracaoICMS extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SubApuracaoICMS.class;
	}

}
