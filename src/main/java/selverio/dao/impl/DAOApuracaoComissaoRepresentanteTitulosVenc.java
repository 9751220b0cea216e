/*
 * Ties CoreBaseDAO to the ApuracaoComissaoRepresentanteTitulosVenc entity by returning that class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;

public class DAOApuracaoComissaoRepresentanteTitulosVenc extends CoreBaseDAO{
	
	public Class getVOClass() {		
		return ApuracaoComissaoRepresentanteTitulosVenc.class;
	}

}
