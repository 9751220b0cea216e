/*
 * Ties this CoreBaseDAO subclass to MetaControleContabil by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MetaControleContabil;

public class DAOMetaControleContabil extends CoreBaseDAO {
	
	@Override
	public Class getVOClass(){
		
		return MetaControleContabil.class;
	}
	
}
