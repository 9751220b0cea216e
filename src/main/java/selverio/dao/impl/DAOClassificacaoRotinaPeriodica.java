/*
 * Supplies ClassificacaoRotinaPeriodica as the class getVOClass returns, adding nothing else to
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoRotinaPeriodica;

public class DAOClassificacaoRotinaPeriodica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return ClassificacaoRotinaPeriodica.class;
	}

}
