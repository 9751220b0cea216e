/*
 * Binds the CoreBaseDAO data-access base to BaixaMateriaisPedCom through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaMateriaisPedCom;

public class DAOBaixaMateriaisPedidoComercio extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return BaixaMateriaisPedCom.class;
	}

}
