/*
 * Reports ClienteContSistemasCnpj from getVOClass and keeps all other CoreBaseDAO behaviour as
 * inherited.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClienteContSistemasCnpj;

public class DAOClienteContSistemasCnpj extends CoreBaseDAO {
	
	@Override
	public Class getVOClass(){
		return ClienteContSistemasCnpj.class;
	}

}
