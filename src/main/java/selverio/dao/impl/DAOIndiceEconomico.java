/*
 * Supplies IndiceEconomico as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndiceEconomico;

public class DAOIndiceEconomico extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IndiceEconomico.class;
	}
}
