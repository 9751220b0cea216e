/*
 * Binds CoreBaseDAO to TipoIntermedioImportacao through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoIntermedioImportacao;

public class DAOTipoIntermedioImportacao extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoIntermedioImportacao.class;
	}

}
