/*
 * Extends CoreBaseDAO and returns SegundaViaDocumento from getVOClass as the entity class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SegundaViaDocumento;

public class DAOSegundaViaDocumento extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SegundaViaDocumento.class;
	}

}
