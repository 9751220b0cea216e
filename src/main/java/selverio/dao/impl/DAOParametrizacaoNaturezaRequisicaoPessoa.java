/*
 * Declares ParametrizacaoNaturezaRequisicaoPessoa as the entity class of this CoreBaseDAO subclass
 * through getVOClass, adding no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;

public class DAOParametrizacaoNaturezaRequisicaoPessoa extends CoreBaseDAO {
	@Override
	public Class getVOClass() {
		return ParametrizacaoNaturezaRequisicaoPessoa.class;
	}
	
	
}
