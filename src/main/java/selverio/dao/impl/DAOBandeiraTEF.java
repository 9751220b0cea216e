/*
 * Binds the CoreBaseDAO data-access base to BandeiraTEF through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BandeiraTEF;

public class DAOBandeiraTEF extends CoreBaseDAO{


	@Override
	public Class getVOClass() {
		return BandeiraTEF.class;
	}

}
