/*
 * Ties this CoreBaseDAO subclass to the AtualizacaoValoresVT entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtualizacaoValoresVT;

public class DAOAtualizacaoValoresVT extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AtualizacaoValoresVT.class;
	}
	
}
