/*
 * Supplies QuadroVagas through getVOClass as this CoreBaseDAO subclass's value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.QuadroVagas;

public class DAOQuadroVagas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return QuadroVagas.class;
	}

}
