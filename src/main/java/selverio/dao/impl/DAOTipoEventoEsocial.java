/*
 * Binds CoreBaseDAO to TipoEventoEsocial through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoEventoEsocial;

public class DAOTipoEventoEsocial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoEventoEsocial.class;
	}

}
