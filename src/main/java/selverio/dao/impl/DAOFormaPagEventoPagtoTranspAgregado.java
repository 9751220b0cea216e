/*
 * DAO whose getVOClass names FormaPagEventoPagtoTranspAgregado as its entity; all other behavior
 * comes from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FormaPagEventoPagtoTranspAgregado;

public class DAOFormaPagEventoPagtoTranspAgregado extends CoreBaseDAO {

	public Class getVOClass() {
		return FormaPagEventoPagtoTranspAgregado.class;
	}

}
