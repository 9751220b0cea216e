/*
 * Ties CoreBaseDAO to the ApuracaoComissaoRepresentanteBaixasPag entity by returning that class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoComissaoRepresentanteBaixasPag;

public class DAOApuracaoComissaoRepresentanteBaixasPag extends CoreBaseDAO{
	
	public Class getVOClass() {		
		return ApuracaoComissaoRepresentanteBaixasPag.class;
	}

}
