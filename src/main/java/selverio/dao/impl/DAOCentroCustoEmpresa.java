/*
 * Binds CoreBaseDAO to the CentroCustoEmpresa entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CentroCustoEmpresa;

public class DAOCentroCustoEmpresa extends CoreBaseDAO {

	public Class getVOClass() {
		return CentroCustoEmpresa.class;
	}

}
