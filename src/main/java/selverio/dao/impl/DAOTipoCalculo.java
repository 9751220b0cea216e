/*
 * Supplies TipoCalculo as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoCalculo;

public class DAOTipoCalculo extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TipoCalculo.class;
	}	

}
