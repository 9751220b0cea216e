/*
 * Only reports ControleDeslocamentoVeicular as its entity class via getVOClass and adds no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleDeslocamentoVeicular;

public class DAOControleDeslocamentoVeicular extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleDeslocamentoVeicular.class;
	}
	
}
