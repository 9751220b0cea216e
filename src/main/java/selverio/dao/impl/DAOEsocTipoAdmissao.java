/*
 * Declares EsocTipoAdmissao as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocTipoAdmissao;

public class DAOEsocTipoAdmissao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocTipoAdmissao.class;
	}

}
