/*
 * Binds CoreBaseDAO to LoteGuiaGNRE, the class getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteGuiaGNRE;

public class DAOLoteGuiaGNRE extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteGuiaGNRE.class;
	}

}
