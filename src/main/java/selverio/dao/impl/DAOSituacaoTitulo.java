package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoTitulo;

/**
 * Extends CoreBaseDAO and gives SituacaoTitulo as the entity class that getVOClass returns.
 */
public class DAOSituacaoTitulo extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoTitulo.class;
	}

}
