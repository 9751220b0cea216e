/*
 * Binds CoreBaseDAO to TipoLogradouroEndereco through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoLogradouroEndereco;

public class DAOTipoLogradouroEndereco extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoLogradouroEndereco.class;
	}

}
