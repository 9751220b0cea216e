/*
 * Binds CoreBaseDAO to TipoComunicadoProducao through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoComunicadoProducao;

public class DAOTipoComunicadoProducao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoComunicadoProducao.class;
	}

}
