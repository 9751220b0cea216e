/*
 * Declares EsocMotivoContratacao as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocMotivoContratacao;

public class DAOEsocMotivoContratacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocMotivoContratacao.class;
	}

}
