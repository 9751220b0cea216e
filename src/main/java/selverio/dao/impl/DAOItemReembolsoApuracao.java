/*
 * Extends CoreBaseDAO and reports ItemReembolsoApuracao as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemReembolsoApuracao;

public class DAOItemReembolsoApuracao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemReembolsoApuracao.class;
	}

}
