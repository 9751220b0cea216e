/*
 * Overrides getVOClass to return ClassificacaoColaborador, the single member this CoreBaseDAO
 * subclass defines.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoColaborador;

public class DAOClassificacaoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClassificacaoColaborador.class;
	}

}
