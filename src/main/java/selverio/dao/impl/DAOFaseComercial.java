/*
 * Declares FaseComercial as the VO class; all data access is inherited from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FaseComercial;

public class DAOFaseComercial extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return FaseComercial.class;
	}

	
	
	
}
