/*
 * Binds the base DAO operations to the EdicaoPesquisa entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EdicaoPesquisa;

public class DAOEdicaoPesquisa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EdicaoPesquisa.class;
	}

}
