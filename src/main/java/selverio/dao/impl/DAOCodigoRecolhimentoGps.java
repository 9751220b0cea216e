/*
 * Makes CodigoRecolhimentoGps the class getVOClass returns for this CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoRecolhimentoGps;

public class DAOCodigoRecolhimentoGps extends CoreBaseDAO {
	
	
	@Override
	public Class getVOClass() {
		
		return CodigoRecolhimentoGps.class;
	}

}
