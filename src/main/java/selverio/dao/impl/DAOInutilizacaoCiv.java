/*
 * Supplies InutilizacaoCiv as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InutilizacaoCiv;

public class DAOInutilizacaoCiv extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InutilizacaoCiv.class;
	}
}
