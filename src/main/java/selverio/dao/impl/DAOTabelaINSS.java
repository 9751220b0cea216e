/*
 * Binds CoreBaseDAO to TabelaINSS with no further queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaINSS;

public class DAOTabelaINSS extends CoreBaseDAO {

	public Class getVOClass() {
		return TabelaINSS.class;
	}

}
