/*
 * Binds this CoreBaseDAO subclass to the AtualizacaoVTSindicato entity, which getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtualizacaoVTSindicato;

public class DAOAtualizacaoVTSindicato extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AtualizacaoVTSindicato.class;
	}
	
}
