/*
 * Ties this CoreBaseDAO subclass to the ManutencaoValoresPercAddSalario entity by returning its
 * class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManutencaoValoresPercAddSalario;

public class DAOManutencaoValoresPercAddSalario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManutencaoValoresPercAddSalario.class;
	}
}
