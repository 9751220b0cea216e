/*
 * Extends CoreBaseDAO, naming ParametrizacaoEventosAdmissao as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoEventosAdmissao;

public class DAOParametrizacaoEventosAdmissao extends CoreBaseDAO {
	
	public Class getVOClass() {
		return ParametrizacaoEventosAdmissao.class;
	}
}
