/*
 * Names CodigoAjustePisCofins as the value-object class returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CodigoAjustePisCofins;

public class DAOCodigoAjustePisCofins extends CoreBaseDAO{

	@Override
	public Class getVOClass(){
		return CodigoAjustePisCofins.class;
	}

}
