/*
 * Binds this DAO to the LinhaMovimentoDAPI entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LinhaMovimentoDAPI;

public class DAOLinhaMovimentoDAPI extends CoreBaseDAO {

	public Class getVOClass() {
		return LinhaMovimentoDAPI.class;
	}
}
