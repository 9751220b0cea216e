/*
 * Declares EsocIndicativoAdmissao as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocIndicativoAdmissao;

public class DAOEsocIndicativoAdmissao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocIndicativoAdmissao.class;
	}

}
