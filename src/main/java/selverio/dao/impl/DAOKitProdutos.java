/*
 * Extends CoreBaseDAO and reports KitProdutos as its value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.KitProdutos;

public class DAOKitProdutos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return KitProdutos.class;
	}	

}
