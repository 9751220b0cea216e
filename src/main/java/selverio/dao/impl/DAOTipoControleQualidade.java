/*
 * Binds CoreBaseDAO to TipoControleQualidade through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoControleQualidade;

public class DAOTipoControleQualidade extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoControleQualidade.class;
	}

}
