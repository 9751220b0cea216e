/*
 * Points CoreBaseDAO at EventoOSProdLinMult through getVOClass; no custom queries are defined
 * here.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EventoOSProdLinMult;

public class DAOEventoOSProdLinMult extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return EventoOSProdLinMult.class;
		
	}

}
