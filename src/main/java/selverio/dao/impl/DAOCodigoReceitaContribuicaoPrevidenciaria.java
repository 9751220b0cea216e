/*
 * Reports CodigoReceitaContribuicaoPrevidenciaria through getVOClass and adds no other members to
 * what CoreBaseDAO provides.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoReceitaContribuicaoPrevidenciaria;

public class DAOCodigoReceitaContribuicaoPrevidenciaria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CodigoReceitaContribuicaoPrevidenciaria.class;
	}

}
