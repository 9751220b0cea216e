/*
 * Binds CoreBaseDAO to TipoNumeroEndereco through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoNumeroEndereco;

public class DAOTipoNumeroEndereco extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoNumeroEndereco.class;
	}

}
