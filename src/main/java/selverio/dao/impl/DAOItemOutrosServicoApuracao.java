/*
 * Extends CoreBaseDAO and reports ItemOutrosServicosApuracao as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemOutrosServicosApuracao;

public class DAOItemOutrosServicoApuracao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemOutrosServicosApuracao.class;
	}

}
