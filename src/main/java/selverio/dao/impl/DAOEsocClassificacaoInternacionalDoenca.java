/*
 * Reports EsocClassificacaoInteracionalDoencas as its entity class through getVOClass; that class
 * name differs from this DAO's name.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocClassificacaoInteracionalDoencas;

public class DAOEsocClassificacaoInternacionalDoenca extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocClassificacaoInteracionalDoencas.class;
	}

}
