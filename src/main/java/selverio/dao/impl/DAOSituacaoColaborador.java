/*
 * Extends CoreBaseDAO and returns SituacaoColaborador from getVOClass as the entity class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoColaborador;

public class DAOSituacaoColaborador extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoColaborador.class;
	}

}
