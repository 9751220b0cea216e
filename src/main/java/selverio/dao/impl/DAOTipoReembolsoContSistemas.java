/*
 * Binds CoreBaseDAO to TipoReembolsoContSistemas through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoReembolsoContSistemas;

public class DAOTipoReembolsoContSistemas extends CoreBaseDAO
{

	@Override
	public Class getVOClass()
	{
		return TipoReembolsoContSistemas.class;
	}

}
