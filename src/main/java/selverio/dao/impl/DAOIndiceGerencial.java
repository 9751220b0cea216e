/*
 * Supplies IndiceGerencial as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndiceGerencial;

public class DAOIndiceGerencial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IndiceGerencial.class;
	}
}
