/*
 * Ties this CoreBaseDAO subclass to the ApuracaoPisM205 entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPisM205;

public class DAOApuracaoPisM205 extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ApuracaoPisM205.class;
	}

}
