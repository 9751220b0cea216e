/*
 * Returns CodigoAjusteContribuicaoCredito from getVOClass, the single member declared by this
 * CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoAjusteContribuicaoCredito;

public class DAOCodigoAjusteContribuicaoCredito extends CoreBaseDAO{
	
	@Override
	public Class getVOClass(){
		return CodigoAjusteContribuicaoCredito.class;
	}

}
