/*
 * Supplies PropostaComercialStatus through getVOClass as the value-object class of this
 * CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PropostaComercialStatus;

public class DAOPropostaComercialStatus extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PropostaComercialStatus.class;
	}

}
