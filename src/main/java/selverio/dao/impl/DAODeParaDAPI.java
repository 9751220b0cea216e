/*
 * Binds the generic CoreBaseDAO to the DeParaDAPI entity via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DeParaDAPI;

public class DAODeParaDAPI extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DeParaDAPI.class;
	}
	
}
