/*
 * Binds CoreBaseDAO to TipoParentescoColaborador through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoParentescoColaborador;

public class DAOTipoParentescoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoParentescoColaborador.class;
	}

}
