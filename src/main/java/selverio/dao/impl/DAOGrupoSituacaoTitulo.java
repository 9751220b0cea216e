/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoSituacaoTitulo as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoSituacaoTitulo;

public class DAOGrupoSituacaoTitulo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoSituacaoTitulo.class;
	}

}
