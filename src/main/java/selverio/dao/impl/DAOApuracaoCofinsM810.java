/*
 * Ties CoreBaseDAO to the ApuracaoCofinsM810 entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM810;

public class DAOApuracaoCofinsM810 extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoCofinsM810.class;
	}

}
