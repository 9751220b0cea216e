/*
 * Ties this CoreBaseDAO subclass to MetaControleGerencial by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MetaControleGerencial;

public class DAOMetaControleGerencial extends CoreBaseDAO {
	
	@Override
	public Class getVOClass(){
		
		return MetaControleGerencial.class;
	}
	
}
