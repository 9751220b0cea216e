/*
 * Ties this CoreBaseDAO subclass to ModalidadeIcms by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModalidadeIcms;

public class DAOModalidadeIcms extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ModalidadeIcms.class;
	}
}
