/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM410 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM410;

public class DAOApuracaoPisM410 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM410.class;
	}

}
