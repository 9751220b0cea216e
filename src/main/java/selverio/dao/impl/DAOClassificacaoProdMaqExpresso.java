/*
 * Returns ClassificacaoProdMaqExpresso from getVOClass, the only member this CoreBaseDAO subclass
 * overrides.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoProdMaqExpresso;

public class DAOClassificacaoProdMaqExpresso extends CoreBaseDAO {

	@Override
	public Class getVOClass(){
		return ClassificacaoProdMaqExpresso.class;
	}
	
}
