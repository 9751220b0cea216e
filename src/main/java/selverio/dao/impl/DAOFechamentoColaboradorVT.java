/*
 * A CoreBaseDAO subclass whose sole override returns FechamentoColaboradorVT as the handled VO
 * class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoColaboradorVT;

public class DAOFechamentoColaboradorVT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoColaboradorVT.class;
	}

}
