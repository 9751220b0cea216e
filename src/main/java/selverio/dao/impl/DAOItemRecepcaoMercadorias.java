/*
 * Extends CoreBaseDAO and reports ItemRecepcaoMercadorias as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemRecepcaoMercadorias;

public class DAOItemRecepcaoMercadorias extends CoreBaseDAO{
	@Override
	public Class getVOClass() {
		return ItemRecepcaoMercadorias.class;
	}
}
