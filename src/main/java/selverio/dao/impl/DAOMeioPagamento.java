/*
 * Ties this CoreBaseDAO subclass to MeioPagamento through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MeioPagamento;

public class DAOMeioPagamento extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return MeioPagamento.class;
	}

}
