/*
 * Binds CoreBaseDAO to the CentroResultadoContFin entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CentroResultadoContFin;

public class DAOCentroResultadoContFin extends CoreBaseDAO {

	public Class getVOClass() {
		return CentroResultadoContFin.class;
	}

}
