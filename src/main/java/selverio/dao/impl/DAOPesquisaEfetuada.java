/*
 * Declares PesquisaEfetuada as the entity class of this CoreBaseDAO subclass through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PesquisaEfetuada;

public class DAOPesquisaEfetuada extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PesquisaEfetuada.class;
	}
}
