/*
 * Binds CoreBaseDAO to TipoItemContratoLocacao through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoItemContratoLocacao;

public class DAOTipoItemContratoLocacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoItemContratoLocacao.class;
	}

}
