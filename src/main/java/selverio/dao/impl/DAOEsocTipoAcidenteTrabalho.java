/*
 * Declares EsocTipoAcidenteTrabalho as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocTipoAcidenteTrabalho;

public class DAOEsocTipoAcidenteTrabalho extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocTipoAcidenteTrabalho.class;
	}

}
