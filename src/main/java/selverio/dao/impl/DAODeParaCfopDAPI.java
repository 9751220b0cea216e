/*
 * Binds the generic CoreBaseDAO to the DeParaCfopDAPI entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DeParaCfopDAPI;

public class DAODeParaCfopDAPI extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DeParaCfopDAPI.class;
	}
	
}
