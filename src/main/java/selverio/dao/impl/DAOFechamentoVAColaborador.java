/*
 * Exposes FechamentoVAColaborador to CoreBaseDAO as the VO class, adding no other methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FechamentoVAColaborador;

public class DAOFechamentoVAColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoVAColaborador.class;
	}

}
