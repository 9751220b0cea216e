/*
 * Declares EvtNFeEpec as the VO class for inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EvtNFeEpec;

public class DAOEvtNFeEpec extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return EvtNFeEpec.class;
		
	}
}
