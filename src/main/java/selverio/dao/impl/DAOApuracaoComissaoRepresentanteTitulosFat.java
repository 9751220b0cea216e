/*
 * Ties CoreBaseDAO to the ApuracaoComissaoRepresentanteTitulosFat entity by returning that class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoComissaoRepresentanteTitulosFat;

public class DAOApuracaoComissaoRepresentanteTitulosFat extends CoreBaseDAO{
	
	public Class getVOClass() {		
		return ApuracaoComissaoRepresentanteTitulosFat.class;
	}

}
