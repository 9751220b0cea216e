/*
 * Supplies ItemApuracaoComissaoCupomFiscal as the entity class that the inherited CoreBaseDAO
 * operations work on, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemApuracaoComissaoCupomFiscal;

public class DAOItemApuracaoComissaoCupomFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return ItemApuracaoComissaoCupomFiscal.class;
	}
}
