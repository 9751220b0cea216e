/*
 * Supplies TipoAplicacaoAcessoRemoto as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAplicacaoAcessoRemoto;

public class DAOTipoAplicacaoAcessoRemoto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoAplicacaoAcessoRemoto.class;
	}

}
