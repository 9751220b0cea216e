/*
 * Declares FeriadoAno as the VO class for inherited CoreBaseDAO operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FeriadoAno;

public class DAOFeriadoAno extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FeriadoAno.class;
	}

}
