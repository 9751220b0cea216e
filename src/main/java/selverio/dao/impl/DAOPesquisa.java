/*
 * Declares Pesquisa as the entity class of this CoreBaseDAO subclass through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Pesquisa;

public class DAOPesquisa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Pesquisa.class;
	}
}
