/*
 * Binds CoreBaseDAO to TipoOcorrenciaPonto through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoOcorrenciaPonto;

public class DAOTipoOcorrenciaPonto extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoOcorrenciaPonto.class;
	}
}
