/*
 * Binds the generic CoreBaseDAO to the Defensivo entity via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Defensivo;

public class DAODefensivo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Defensivo.class;
	}
	
}
