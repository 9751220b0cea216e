/*
 * Binds CoreBaseDAO to TipoOperacao through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoOperacao;

public class DAOTipoOperacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoOperacao.class;
	}

}
