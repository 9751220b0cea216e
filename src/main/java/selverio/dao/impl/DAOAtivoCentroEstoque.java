/*
 * Ties this CoreBaseDAO subclass to the AtivoCentroEstoque entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtivoCentroEstoque;

public class DAOAtivoCentroEstoque extends CoreBaseDAO{

	@Override
	public Class getVOClass( ){
		return AtivoCentroEstoque.class ;
	}
	
}
