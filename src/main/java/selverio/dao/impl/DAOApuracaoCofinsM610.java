/*
 * Ties CoreBaseDAO to the ApuracaoCofinsM610 entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM610;

public class DAOApuracaoCofinsM610 extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoCofinsM610.class;
	}

}
