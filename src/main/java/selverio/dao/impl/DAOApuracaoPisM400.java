/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM400 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM400;

public class DAOApuracaoPisM400 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM400.class;
	}

}
