/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoCidades as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoCidades;

public class DAOGrupoCidades extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoCidades.class;
	}

}
