/*
 * Overrides getVOClass to report CodigoAtividadeEcPisCofins, with every other member inherited
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoAtividadeEcPisCofins;

public class DAOCodigoAtividadeEcPisCofins extends CoreBaseDAO {

	@Override
	public Class getVOClass(){
		return CodigoAtividadeEcPisCofins.class;
	}

}
