/*
 * Ties CoreBaseDAO to the ApuracaoCofinsM800 entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM800;

public class DAOApuracaoCofinsM800 extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoCofinsM800.class;
	}

}
