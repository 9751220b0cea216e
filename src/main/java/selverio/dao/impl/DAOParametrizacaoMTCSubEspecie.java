/*
 * Extends CoreBaseDAO, naming ParametrizacaoMTCSubEspecie as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoMTCSubEspecie;

public class DAOParametrizacaoMTCSubEspecie extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ParametrizacaoMTCSubEspecie.class;
	}

}
