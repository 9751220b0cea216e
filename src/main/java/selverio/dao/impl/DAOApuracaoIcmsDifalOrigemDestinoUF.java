/*
 * Ties CoreBaseDAO to the ApuracaoIcmsDifalOrigemDestinoUF entity by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;

public class DAOApuracaoIcmsDifalOrigemDestinoUF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoIcmsDifalOrigemDestinoUF.class;
	}
}
