/*
 * Binds the inherited CoreBaseDAO operations to the LaudoAnaliseGas entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LaudoAnaliseGas;

public class DAOLaudoAnaliseGas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LaudoAnaliseGas.class;
	}

}
