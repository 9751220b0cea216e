/*
 * Binds CoreBaseDAO to the CentroCusto entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CentroCusto;

public class DAOCentroCusto extends CoreBaseDAO {

	public Class getVOClass() {
		return CentroCusto.class;
	}

}
