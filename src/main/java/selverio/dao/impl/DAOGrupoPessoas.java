/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoPessoas as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoPessoas;

public class DAOGrupoPessoas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoPessoas.class;
	}

}
