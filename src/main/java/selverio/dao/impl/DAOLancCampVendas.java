/*
 * Extends CoreBaseDAO and reports LancCampVendas as its value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancCampVendas;

public class DAOLancCampVendas extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return LancCampVendas.class;
	}
}
