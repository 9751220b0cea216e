/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM210 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM210;

public class DAOApuracaoPisM210 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM210.class;
	}

}
