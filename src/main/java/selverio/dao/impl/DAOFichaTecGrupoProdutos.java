/*
 * DAO whose getVOClass names FichaTecGrupoProdutos as its entity; all other behavior comes from
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FichaTecGrupoProdutos;

public class DAOFichaTecGrupoProdutos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FichaTecGrupoProdutos.class;
	}
	
}
