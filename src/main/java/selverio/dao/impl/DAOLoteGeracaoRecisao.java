/*
 * Binds CoreBaseDAO to LoteGeracaoRecisao by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteGeracaoRecisao;

public class DAOLoteGeracaoRecisao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return  LoteGeracaoRecisao.class;
	}

}
