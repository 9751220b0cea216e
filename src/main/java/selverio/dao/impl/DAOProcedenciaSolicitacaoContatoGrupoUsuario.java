/*
 * Ties CoreBaseDAO to the ProcedenciaSolicitacaoContatoGrupoUsuario entity: getVOClass reports
 * that class and nothing else is overridden, so no extra queries exist.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProcedenciaSolicitacaoContatoGrupoUsuario;

public class DAOProcedenciaSolicitacaoContatoGrupoUsuario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProcedenciaSolicitacaoContatoGrupoUsuario.class;
	}

}
