/*
 * Binds the generic CoreBaseDAO to the DapiRegimeRecolhimento entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DapiRegimeRecolhimento;

public class DAODapiRegimeRecolhimento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DapiRegimeRecolhimento.class;
	}
	
}
