/*
 * Gives CoreBaseDAO the EvtCTeCancelamento class and declares no further data access.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EvtCTeCancelamento;

public class DAOEvtCTeCancelamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return EvtCTeCancelamento.class;
		
	}
}
