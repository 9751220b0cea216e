/*
 * Only reports ContratoLocMaqExpressas as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ContratoLocMaqExpressas;

public class DAOContratoLocMaqExpressas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ContratoLocMaqExpressas.class;
	}
	
}
