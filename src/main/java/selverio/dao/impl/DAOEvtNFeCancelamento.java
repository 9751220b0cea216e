/*
 * Binds EvtNFeCancelamento to CoreBaseDAO; lookup by key and sequence number is in DAOEventoNFe.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EvtNFeCancelamento;

public class DAOEvtNFeCancelamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return EvtNFeCancelamento.class;
		
	}
}
