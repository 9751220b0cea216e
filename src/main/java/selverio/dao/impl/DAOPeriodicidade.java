/*
 * Declares Periodicidade as the entity class of this CoreBaseDAO subclass through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Periodicidade;

public class DAOPeriodicidade extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Periodicidade.class;
	}	
}
