/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TicketAtendTouch entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TicketAtendTouch;

@SuppressWarnings("rawtypes")
public class DAOTicketAtendimentoTouch extends CoreBaseDAO{
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TicketAtendTouch.class;
	}

}
