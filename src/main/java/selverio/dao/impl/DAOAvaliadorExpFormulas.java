/*
 * Ties this CoreBaseDAO subclass to the AvaliadorExpFormulas entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AvaliadorExpFormulas;

public class DAOAvaliadorExpFormulas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AvaliadorExpFormulas.class;
	}

}
