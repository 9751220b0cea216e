/*
 * Supplies the VendaServicosTouchBancoHoras entity class to CoreBaseDAO through getVOClass, adding
 * no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VendaServicosTouchBancoHoras;

public class DAOVendaServicosTouchBancoHoras extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return VendaServicosTouchBancoHoras.class;
	}
}
