/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoCaractFormulacao as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoCaractFormulacao;

public class DAOGrupoCaractFormulacao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return GrupoCaractFormulacao.class;
	}

}
