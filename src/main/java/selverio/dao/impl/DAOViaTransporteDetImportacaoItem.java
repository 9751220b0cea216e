/*
 * Supplies the ViaTransporteDetImportacaoItem entity class to CoreBaseDAO through getVOClass,
 * without adding any query methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ViaTransporteDetImportacaoItem;

public class DAOViaTransporteDetImportacaoItem extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ViaTransporteDetImportacaoItem.class;
	}
}
