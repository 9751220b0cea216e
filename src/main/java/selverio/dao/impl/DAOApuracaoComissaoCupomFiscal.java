/*
 * Ties CoreBaseDAO to the ApuracaoComissaoCupomFiscal entity by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoComissaoCupomFiscal;

public class DAOApuracaoComissaoCupomFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoComissaoCupomFiscal.class;
	}

}
