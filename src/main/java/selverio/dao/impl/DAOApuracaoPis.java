/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPis entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPis;

public class DAOApuracaoPis extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPis.class;
	}

}
