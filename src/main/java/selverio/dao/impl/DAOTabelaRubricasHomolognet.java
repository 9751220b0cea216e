/*
 * Supplies TabelaRubricaHomolognet as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaRubricaHomolognet;

public class DAOTabelaRubricasHomolognet extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return TabelaRubricaHomolognet.class;
	}

}
