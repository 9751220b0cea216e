/*
 * Supplies IntegracaoCustoProdVendidoLancCtbGerencial as the entity class that inherited
 * CoreBaseDAO operations work on, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;

public class DAOIntegracaoCustoProdVendidoLancCtbGerencial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoCustoProdVendidoLancCtbGerencial.class;
	}
}
