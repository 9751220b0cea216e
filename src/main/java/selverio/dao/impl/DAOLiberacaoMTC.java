/*
 * Binds this DAO to the LiberacaoMTC entity through getVOClass, with no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LiberacaoMTC;

public class DAOLiberacaoMTC extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LiberacaoMTC.class;
	}

}
