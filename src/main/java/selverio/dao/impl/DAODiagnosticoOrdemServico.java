/*
 * Binds the base DAO operations to the DiagnosticoOSAtivo entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DiagnosticoOSAtivo;

public class DAODiagnosticoOrdemServico extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DiagnosticoOSAtivo.class;
	}
}
