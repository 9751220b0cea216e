/*
 * Supplies InutilizacaoCipp as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InutilizacaoCipp;

public class DAOInutilizacaoCipp extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InutilizacaoCipp.class;
	}
}
