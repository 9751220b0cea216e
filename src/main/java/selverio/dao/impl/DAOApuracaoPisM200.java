/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM200 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM200;

public class DAOApuracaoPisM200 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM200.class;
	}

}
