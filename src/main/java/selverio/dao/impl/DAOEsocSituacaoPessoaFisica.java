/*
 * Declares EsocSituacaoPessoaFisica as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocSituacaoPessoaFisica;

public class DAOEsocSituacaoPessoaFisica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocSituacaoPessoaFisica.class;
	}

}
