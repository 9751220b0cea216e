/*
 * Declares EscopoProgramaRecall as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EscopoProgramaRecall;

public class DAOEscopoProgramaRecall extends CoreBaseDAO {
		
	@Override
	public Class getVOClass() {
		return EscopoProgramaRecall.class;
	}

}
