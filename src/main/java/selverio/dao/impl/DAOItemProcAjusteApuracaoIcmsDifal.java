/*
 * Extends CoreBaseDAO and reports ItemProcAjusteApuracaoIcmsDifal as its value-object class
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemProcAjusteApuracaoIcmsDifal;

public class DAOItemProcAjusteApuracaoIcmsDifal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemProcAjusteApuracaoIcmsDifal.class;
	}

}
