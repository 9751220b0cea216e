/*
 * Binds this CoreBaseDAO subclass to the AtualizacaoVTLocalTrabalho entity, which getVOClass
 * returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtualizacaoVTLocalTrabalho;

public class DAOAtualizacaoVTLocalTrabalho extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AtualizacaoVTLocalTrabalho.class;
	}
}
