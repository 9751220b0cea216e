/*
 * Binds the inherited CoreBaseDAO operations to NodoUsuario via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NodoUsuario;

public class DAONodoUsuario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NodoUsuario.class;
	}
}
