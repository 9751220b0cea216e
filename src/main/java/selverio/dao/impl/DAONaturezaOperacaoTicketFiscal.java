package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NaturezaOperacaoTicketFiscal;

/**
 * DAO for NaturezaOperacaoTicketFiscal, with only the base operations.
 */
public class DAONaturezaOperacaoTicketFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NaturezaOperacaoTicketFiscal.class;
	}

}
