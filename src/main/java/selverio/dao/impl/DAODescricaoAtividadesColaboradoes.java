/*
 * Binds the base DAO operations to the DescricaoAtividadesColaboradores entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DescricaoAtividadesColaboradores;

public class DAODescricaoAtividadesColaboradoes extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DescricaoAtividadesColaboradores.class;
	}

}
