/*
 * Binds CoreBaseDAO to TipoTransporteImportacao through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoTransporteImportacao;

public class DAOTipoTransporteImportacao extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoTransporteImportacao.class;
	}

}
