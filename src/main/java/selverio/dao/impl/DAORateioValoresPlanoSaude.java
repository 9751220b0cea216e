/*
 * Binds the inherited CoreBaseDAO behaviour to the RateioValoresDirf entity class by returning it
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RateioValoresDirf;

public class DAORateioValoresPlanoSaude extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RateioValoresDirf.class;
	}
}
