/*
 * Ties CoreBaseDAO to the ApuracaoCofinsM620 entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM620;

public class DAOApuracaoCofinsM620 extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoCofinsM620.class;
	}

}
