/*
 * Declares EsocNaturezaLesao as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocNaturezaLesao;

public class DAOEsocNaturezaLesao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocNaturezaLesao.class;
	}

}
