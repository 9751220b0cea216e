/*
 * Supplies TipoCalculoEvento as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCalculoEvento;

public class DAOTipoCalculoEvento extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoCalculoEvento.class;
	}	

}
