/*
 * Binds CoreBaseDAO to TipoRequisicao through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoRequisicao;

public class DAOTipoRequisicao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoRequisicao.class;
	}

}
