/*
 * Binds CoreBaseDAO to the CheckInOutVisita entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CheckInOutVisita;

public class DAOCheckInOutVisita extends CoreBaseDAO {

	public Class getVOClass() {
		return CheckInOutVisita.class;
	}

}
