/*
 * Extends CoreBaseDAO, and its getVOClass override names SecfTipoPessoaJuridica as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SecfTipoPessoaJuridica;

public class DAOSecfTipoPessoaJuridica extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SecfTipoPessoaJuridica.class;
	}

}
