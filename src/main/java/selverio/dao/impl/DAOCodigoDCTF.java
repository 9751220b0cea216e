/*
 * Returns CodigoDCTF from getVOClass, the only override in this class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoDCTF;

public class DAOCodigoDCTF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CodigoDCTF.class;
	}

}
