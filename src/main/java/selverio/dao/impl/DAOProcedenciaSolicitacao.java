/*
 * Ties CoreBaseDAO to the ProcedenciaSolicitacao entity: getVOClass reports that class and nothing
 * else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProcedenciaSolicitacao;

public class DAOProcedenciaSolicitacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProcedenciaSolicitacao.class;
	}

}
