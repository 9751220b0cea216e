/*
 * Declares PeriodoFaturamento as the entity class of this CoreBaseDAO subclass through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PeriodoFaturamento;

public class DAOPeriodoFaturamento extends CoreBaseDAO {


	@Override
	public Class getVOClass() {
		return PeriodoFaturamento.class;
	}
}
