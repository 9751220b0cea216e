/*
 * Supplies ProvisaoDissidioColetivo through getVOClass as the value-object class of this
 * CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProvisaoDissidioColetivo;

public class DAOProvisaoDissidioColetivo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProvisaoDissidioColetivo.class;
	}

}
