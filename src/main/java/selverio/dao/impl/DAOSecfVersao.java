/*
 * Extends CoreBaseDAO and reports SecfVersao as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SecfVersao;

public class DAOSecfVersao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SecfVersao.class;
	}

}
