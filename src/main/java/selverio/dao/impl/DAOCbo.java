/*
 * Binds CoreBaseDAO to the Cbo entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Cbo;

public class DAOCbo extends CoreBaseDAO {

	public Class getVOClass() {
		return Cbo.class;
	}

}
