package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CupomFiscal;

/**
 * DAO used when fiscal coupons are synchronized; it works on CupomFiscal with the base DAO behaviour.
 */
public class DaoSincronizacaoCupom extends CoreBaseDAO {

	/**
	 * Returns CupomFiscal, not a class named after this DAO.
	 */
	@Override
	public Class getVOClass() {
		return CupomFiscal.class;
	}

}
