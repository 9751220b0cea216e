/*
 * Binds CodigoContribuicaoSocialPisCofins to this CoreBaseDAO subclass as the class getVOClass
 * returns, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoContribuicaoSocialPisCofins;

public class DAOCodigoContribuicaoSocialPisCofins extends CoreBaseDAO {

	@Override
	public Class getVOClass(){
		return CodigoContribuicaoSocialPisCofins.class;
	}

}
