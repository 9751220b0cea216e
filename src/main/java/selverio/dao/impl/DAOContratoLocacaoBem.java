/*
 * Only reports ContratoLocacaoBem as its entity class and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ContratoLocacaoBem;

public class DAOContratoLocacaoBem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ContratoLocacaoBem.class;
	}
		
}
