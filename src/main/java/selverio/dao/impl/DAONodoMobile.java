/*
 * Binds the inherited CoreBaseDAO operations to NodoMobile via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NodoMobile;

public class DAONodoMobile extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NodoMobile.class;
	}

}
