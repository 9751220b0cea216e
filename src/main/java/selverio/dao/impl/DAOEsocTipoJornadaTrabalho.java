/*
 * Declares EsocTipoJornadaTrabalho as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocTipoJornadaTrabalho;

public class DAOEsocTipoJornadaTrabalho extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocTipoJornadaTrabalho.class;
	}

}
