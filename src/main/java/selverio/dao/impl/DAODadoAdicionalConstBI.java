/*
 * Binds the generic CoreBaseDAO to the DadoAdicionalConstBI entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DadoAdicionalConstBI;

public class DAODadoAdicionalConstBI extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DadoAdicionalConstBI.class;
	}
	
}
