/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoCtbGerencial entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoCtbGerencial;

public class DAOLancamentoCtbGerencial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LancamentoCtbGerencial.class;
	}

}
