/*
 * Declares EstoqueEscrituradoSped as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EstoqueEscrituradoSped;

public class DAOEstoqueEscrituradoSped extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return EstoqueEscrituradoSped.class;
	}

}
