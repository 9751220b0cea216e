/*
 * Ties this CoreBaseDAO subclass to the ApuracidadeEstoque entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracidadeEstoque;

public class DAOApuracidadeEstoque extends CoreBaseDAO{
	@Override
	public Class getVOClass(){
		return ApuracidadeEstoque.class;
	}
}
