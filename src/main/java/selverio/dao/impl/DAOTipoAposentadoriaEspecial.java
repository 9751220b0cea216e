/*
 * Supplies TipoAposentadoriaEspecial as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoAposentadoriaEspecial;

public class DAOTipoAposentadoriaEspecial extends CoreBaseDAO{	
	
	@Override
	public Class getVOClass() {
		return TipoAposentadoriaEspecial.class;
	}

}
