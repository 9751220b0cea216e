/*
 * Supplies TabelaPrecoCupomKit as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoCupomKit;

public class DAOTabelaPrecoCupomKit extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return TabelaPrecoCupomKit.class;
	}

}
