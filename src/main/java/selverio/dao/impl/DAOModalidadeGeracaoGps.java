/*
 * Ties this CoreBaseDAO subclass to ModalidadeGeracaoGps by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModalidadeGeracaoGps;

public class DAOModalidadeGeracaoGps extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ModalidadeGeracaoGps.class;
	}
}
