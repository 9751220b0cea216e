/*
 * Supplies InfoHorarioTrabalho as the entity class for the inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InfoHorarioTrabalho;

public class DAOInfoHorarioTrabalho extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfoHorarioTrabalho.class;
	}
}
