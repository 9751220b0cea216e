/*
 * Only getVOClass is overridden, returning FechamentoBeneficioVT for the inherited CoreBaseDAO
 * operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoBeneficioVT;

public class DAOFechamentoBeneficioVT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoBeneficioVT.class;
	}

}
