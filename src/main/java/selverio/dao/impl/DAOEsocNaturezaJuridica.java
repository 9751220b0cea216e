/*
 * Declares EsocNaturezaJuridica as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocNaturezaJuridica;

public class DAOEsocNaturezaJuridica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocNaturezaJuridica.class;
	}

}
