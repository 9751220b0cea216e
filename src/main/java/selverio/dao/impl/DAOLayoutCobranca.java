/*
 * Binds the inherited CoreBaseDAO operations to the LayoutCobranca entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LayoutCobranca;

public class DAOLayoutCobranca extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {		
		return LayoutCobranca.class;
	}

}
