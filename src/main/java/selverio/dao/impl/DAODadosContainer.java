/*
 * Binds the generic CoreBaseDAO to the DadosContainer entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DadosContainer;

public class DAODadosContainer extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DadosContainer.class;
	}
	
}
