/*
 * Declares EsocTipoInscricaoEmpregador as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocTipoInscricaoEmpregador;

public class DAOEsocTipoInscricaoEmpregador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocTipoInscricaoEmpregador.class;
	}

}
