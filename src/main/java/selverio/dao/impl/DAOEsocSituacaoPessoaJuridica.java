/*
 * Declares EsocSituacaoPessoaJuridica as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocSituacaoPessoaJuridica;

public class DAOEsocSituacaoPessoaJuridica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocSituacaoPessoaJuridica.class;
	}

}
