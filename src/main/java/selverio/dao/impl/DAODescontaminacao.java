/*
 * Binds the base DAO operations to the Descontaminacao entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Descontaminacao;

public class DAODescontaminacao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return Descontaminacao.class;
	}

}
