/*
 * Ties CoreBaseDAO to the PrevisaoImpostosNCMNBM entity: getVOClass reports that class and nothing
 * else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PrevisaoImpostosNCMNBM;

public class DAOPrevisaoImpostosNCMNBM extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return PrevisaoImpostosNCMNBM.class;
	}
	

}
