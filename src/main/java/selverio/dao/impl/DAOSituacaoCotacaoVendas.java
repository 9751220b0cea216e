/*
 * Extends CoreBaseDAO and reports SituacaoCotacaoVendas as its entity class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoCotacaoVendas;

public class DAOSituacaoCotacaoVendas extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoCotacaoVendas.class;
	}

}
