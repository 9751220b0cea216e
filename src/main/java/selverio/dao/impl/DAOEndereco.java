/*
 * Binds the base DAO operations to the Endereco entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Endereco;

public class DAOEndereco extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Endereco.class;
	}

}
