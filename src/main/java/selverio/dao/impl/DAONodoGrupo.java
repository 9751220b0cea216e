/*
 * Binds the inherited CoreBaseDAO operations to NodoGrupo via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NodoGrupo;

public class DAONodoGrupo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {		
		return NodoGrupo.class;
	}

}
