/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoContrLocacao as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoContrLocacao;

public class DAOGrupoContrLocacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoContrLocacao.class;
	}
}
