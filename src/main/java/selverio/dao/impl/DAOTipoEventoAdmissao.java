/*
 * Binds CoreBaseDAO to TipoEventoAdmissao through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoEventoAdmissao;

public class DAOTipoEventoAdmissao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoEventoAdmissao.class;
	}

}
