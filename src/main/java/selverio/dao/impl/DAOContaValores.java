/*
 * Only reports ContaValores as its entity class and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ContaValores;

public class DAOContaValores extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ContaValores.class;
	}

}
