/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoProdutosRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoProdutosRel;

public class DAOGrupoProdutosRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoProdutosRel.class;
	}

}
