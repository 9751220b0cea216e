/*
 * Ties this CoreBaseDAO subclass to the ManutencaoRotinasPeriodicasPessoas entity by returning its
 * class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManutencaoRotinasPeriodicasPessoas;

public class DAOManutencaoRotinasPeriodicasPessoas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManutencaoRotinasPeriodicasPessoas.class;
	}

}
