/*
 * Binds the generic CoreBaseDAO to the DependentePlanoSaude entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DependentePlanoSaude;

public class DAODependentePlanoSaude extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DependentePlanoSaude.class;
	}
	
}
