/*
 * Binds CoreBaseDAO to TipoValorCalculoCiap through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoValorCalculoCiap;

public class DAOTipoValorCalculoCiap extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoValorCalculoCiap.class;
	}

}
