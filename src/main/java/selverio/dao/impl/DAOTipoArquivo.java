/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TipoArquivo entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoArquivo;

@SuppressWarnings("rawtypes")
public class DAOTipoArquivo extends CoreBaseDAO{

	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TipoArquivo.class;
	}

}
