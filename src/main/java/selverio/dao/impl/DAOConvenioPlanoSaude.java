/*
 * Binds the generic CoreBaseDAO to the ConvenioPlanoSaude entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConvenioPlanoSaude;

public class DAOConvenioPlanoSaude extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConvenioPlanoSaude.class;
	}
	
}
