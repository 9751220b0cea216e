/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoProdutos as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoProdutos;

public class DAOGrupoProdutos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoProdutos.class;
	}

}
