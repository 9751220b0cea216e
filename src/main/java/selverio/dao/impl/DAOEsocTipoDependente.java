/*
 * Declares EsocTipoDependente as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocTipoDependente;

public class DAOEsocTipoDependente extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocTipoDependente.class;
	}

}
