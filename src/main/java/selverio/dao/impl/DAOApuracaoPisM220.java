/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM220 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM220;

public class DAOApuracaoPisM220 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM220.class;
	}

}
