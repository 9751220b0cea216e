/*
 * Provides FechamentoBeneficioVA as the VO class for CoreBaseDAO and defines no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoBeneficioVA;

public class DAOFechamentoBeneficioVA extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoBeneficioVA.class;
	}

}
