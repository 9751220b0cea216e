/*
 * Subclass of CoreBaseDAO reporting Grupo as its entity class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Grupo;

public class DAOGrupo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Grupo.class;
	}

}
