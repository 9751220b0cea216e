/*
 * Binds CoreBaseDAO to TipoInspecao through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoInspecao;

public class DAOTipoInspecao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoInspecao.class;
	}

}
