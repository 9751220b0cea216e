/*
 * Extends CoreBaseDAO and reports ItemNotaFiscalPropria as its value-object class via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemNotaFiscalPropria;

public class DAOItemNotaPropria  extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ItemNotaFiscalPropria.class;
	}

}
