/*
 * Extends CoreBaseDAO, and its getVOClass override names SituacaoInspecaoVeicular as the entity
 * class handled.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoInspecaoVeicular;

public class DAOSituacaoInspecaoVeicular extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SituacaoInspecaoVeicular.class;
	}

}
