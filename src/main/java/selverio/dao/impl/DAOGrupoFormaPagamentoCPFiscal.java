/*
 * Extends CoreBaseDAO, with getVOClass returning GrupoFormaPagamentoCPFiscal as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoFormaPagamentoCPFiscal;

public class DAOGrupoFormaPagamentoCPFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoFormaPagamentoCPFiscal.class;
	}

}
