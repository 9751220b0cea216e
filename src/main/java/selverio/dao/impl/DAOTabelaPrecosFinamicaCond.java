/*
 * Supplies TabelaPrecosDinamicaCond as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecosDinamicaCond;

public class DAOTabelaPrecosFinamicaCond extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaPrecosDinamicaCond.class;
	}
	
}
